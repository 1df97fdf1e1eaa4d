package app.listener;

/** A screen that shows the incidents banner (TimeListBannerPresenter's listener). */
public interface BannerListener {
}
