package app.presenter;

/**
 * What a screen's presenter keeps of its screen: the context, the listener told of results and the
 * host activity.
 */
public class TimeListMenu {
    public Object context;
    public Object bannerListener;
    public Object mainActivity;
}
