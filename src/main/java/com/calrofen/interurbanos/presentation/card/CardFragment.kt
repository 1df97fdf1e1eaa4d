/*
 * Shows the user's stored transit cards and reacts to NFC tags, as a fragment whose view is bound
 * by hand in createBinding. When the view is created it checks local storage first. A value under
 * the legacy preference key triggers a delete request to the card service. Otherwise cached cards
 * fill the list, and the small scanning strip reflects the state of the NFC adapter. Then, if the
 * repository reports cards, it enqueues a fetch of the user's cards. An exception in those steps
 * wipes the card cache's shared preferences and opens the add-card screen.
 */
package com.calrofen.interurbanos.presentation.card

import cards.CardsAdapter
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.o_2
import api.CallbackWrapper
import api.ResponseHandler
import app.card.ui.CardActionHandler
import app.card.ui.CardFragmentClickListener
import app.card.ui.CardRepository
import app.card.ui.DeleteLegacyCardCallback
import app.card.ui.NfcTagListener
import app.card.ui.TaskCallback
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Card
import com.calrofen.interurbanos.data.network.pojo.CardRequest
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.card.cardlist.CardsListView
import com.calrofen.interurbanos.presentation.card.error.CardError
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView
import databinding.CardFragmentBinding
import navigation.findNavController
import app.settings.PromoBannerPolicy
import app.reporting.CrashReporter
import navigation.NavigationHelper
import app.ui2.BaseFragment

/**
 * Receives NFC tags through NfcTagListener.onTagDiscovered; the status bar is requested as
 * non-light and no transport header is supplied.
 */
class CardFragment : BaseFragment<CardFragmentBinding>(), NfcTagListener {

    override fun isLightStatusBar(): Boolean = false

    // Binds the views of fragment_card, failing on the first required view that is missing
    override fun createBinding(): CardFragmentBinding {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until it is attached somewhere.
        val view = layoutInflater.inflate(R.layout.fragment_card, null, false)
        // missingId is advanced before each lookup, so when a lookup returns null and the nesting
        // falls through, it still names that view; for example, if promoBar is absent, missingId
        // is R.id.promoBar at the throw.
        var missingId = R.id.buttonAddCard
        val buttonAddCard: Button? = ViewBindings.findChildViewById(view, R.id.buttonAddCard)
        if (buttonAddCard != null) {
            missingId = R.id.cardListScrollView
            // The scroll view is only checked for presence; it is not passed to the binding.
            if (ViewBindings.findChildViewById<ScrollView>(view, R.id.cardListScrollView) != null) {
                missingId = R.id.cardListView
                val cardsList: CardsListView? = ViewBindings.findChildViewById(view, R.id.cardListView)
                if (cardsList != null) {
                    missingId = R.id.loadingProgress
                    val loadingProgress: FrameLayout? = ViewBindings.findChildViewById(view, R.id.loadingProgress)
                    if (loadingProgress != null) {
                        missingId = R.id.promoBar
                        val promoBar: PromoBannerView? = ViewBindings.findChildViewById(view, R.id.promoBar)
                        if (promoBar != null) {
                            missingId = R.id.scanningCardSmallView
                            val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.scanningCardSmallView)
                            if (contentLayout != null) {
                                missingId = R.id.scanningIconSmall
                                val scanningIconSmall: ImageView? = ViewBindings.findChildViewById(view, R.id.scanningIconSmall)
                                if (scanningIconSmall != null) {
                                    missingId = R.id.scanningTextSmall
                                    val scanningTextSmall: TextView? = ViewBindings.findChildViewById(view, R.id.scanningTextSmall)
                                    if (scanningTextSmall != null) {
                                        // The cast requires the layout root to be a
                                        // RelativeLayout; any other root type throws
                                        // ClassCastException here rather than the
                                        // NullPointerException below.
                                        return CardFragmentBinding(
                                            view as RelativeLayout,
                                            buttonAddCard,
                                            cardsList,
                                            loadingProgress,
                                            promoBar,
                                            contentLayout,
                                            scanningIconSmall,
                                            scanningTextSmall
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getToolbarColor(): Int = R.color.top_bar

    override fun getScreenName(): String = "card"

    override fun getTransportHeader(): o_2? = null

    /**
     * Stays null until onCreate; while null, showLocalCards falls through to opening the add-card
     * screen and fetchCards does nothing.
     */
    var presenter: CardRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Open")

        // The network client comes from the application object, so the cast throws unless the
        // application is an InterurbanosApplication.
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        presenter = CardRepository(requireContext(), networkClient)
    }

    /**
     * Each time the screen resumes, the badge on the card-screen item is cleared, which requires
     * the host to be a MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (hostActivity as MainActivity).clearBadge(R.id.cardScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The add button's listener gets DEFAULT_STATE, while the NFC-off strip below gets 1;
        // CardFragmentClickListener receives that value along with this fragment.
        binding.buttonAddCard.setOnClickListener(CardFragmentClickListener(this, DEFAULT_STATE))

        // Local display runs before the network fetch, so an exception in showLocalCards also
        // skips fetchCards.
        try {
            showLocalCards()
            fetchCards()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Error checking local card")
            CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Clearing card cache")
            // Clears every entry in the card cache's preferences file; commit writes
            // synchronously, so the cache is already empty before navigation begins.
            presenter?.let {
                CrashReporter.logEvent("CardPresenter", "Clearing card cache")
                val preferences = it.cardCache.preferences
                preferences.context.getSharedPreferences(preferences.prefsName, Context.MODE_PRIVATE)
                    .edit().clear().commit()
            }
            CrashReporter.recordNonFatal(CardError(e))
            AddCardFragment.open(findNavController())
        }

        // Banner policy 0 is tried first; only on API 33 (TIRAMISU) and above is policy 1 tried as
        // a fallback, and if neither is available the method returns without binding or showing
        // the banner.
        var promoBannerPolicy = PromoBannerPolicy(requireContext(), 0)
        if (!promoBannerPolicy.isAvailable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                promoBannerPolicy = PromoBannerPolicy(requireContext(), 1)
                if (!promoBannerPolicy.isAvailable) {
                    return
                }
            } else {
                return
            }
        }
        binding.promoBar.bindPromo(promoBannerPolicy)
        binding.promoBar.isVisible = true
    }

    /**
     * A null tag is only logged; a non-null tag, being Parcelable, goes into a bundle under
     * KEY_ARGUMENT_NFC_TAG for the card detail action.
     */
    override fun onTagDiscovered(tag: Tag?) {
        CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "NFC Card Detected")
        if (tag != null) {
            val navController = findNavController()
            val bundle = Bundle()
            bundle.putParcelable("KEY_ARGUMENT_NFC_TAG", tag)
            NavigationHelper.navigate(navController, R.id.action_to_card_detail, bundle)
        } else {
            CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Card tag = null")
        }
    }

    fun showLocalCards() {
        // A non-null value under PREFERENCES_KEY_CARD makes this call skip the list entirely: it
        // shows the loading view and sends a delete request instead.
        if (presenter?.preferenceCache?.preferences?.readString("PREFERENCES_KEY_CARD") != null) {
            showLoading()
            CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Deleting legacy card")
            presenter?.let {
                val callback = DeleteLegacyCardCallback(this)
                val deviceId = it.userCache.getDeviceId()
                val taskCallback = TaskCallback(it, callback, 1)
                // The request carries no card code, only the device id and the platform string.
                val request = CardRequest(null, deviceId, "Android")
                // The call is enqueued, so it runs asynchronously and showLocalCards returns
                // before any response; the outcome goes to the ResponseHandler wrapping the
                // TaskCallback.
                it.api.cardService.deleteCard("madrid", request)
                    .enqueue(ResponseHandler(it.api, 0, taskCallback) as retrofit2.Callback<Card>)
            }
        } else {
            if (presenter?.hasCards() == true) {
                // The !! relies on hasCards() having returned true; a null from getCards() would
                // throw here and be caught by the try in onViewCreated.
                val cards = presenter?.cardCache?.getCards()!!
                CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Local cards found: ")
                for (card in cards) {
                    CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Card: ${card.code}")
                }
                CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Showing cards")
                val nfcManager =
                    requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager
                // defaultAdapter is null on devices without NFC hardware, which selects the
                // not-supported message further down.
                val nfcAdapter: NfcAdapter? = nfcManager.defaultAdapter
                binding.cardsList.visibility = View.VISIBLE
                val textView = binding.scanningTextSmall
                val imageView = binding.scanningIconSmall
                if (nfcAdapter != null) {
                    if (nfcAdapter.isEnabled) {
                        textView.setText(R.string.label_waiting_for_card_small)

                        Glide.with(imageView).load(R.drawable.nfc_waiting_animation).into(imageView)

                        // Pulses the icon once: it scales up to 1.2 over 200 ms, then the end
                        // action scales it back to 1.0 over another 200 ms, about 400 ms in total.
                        imageView.animate()
                            ?.scaleX(1.2f)
                            ?.scaleY(1.2f)
                            ?.setDuration(200)
                            ?.withEndAction {
                                imageView.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(200)
                                    .start()
                            }
                    } else {
                        imageView.setImageResource(R.drawable.ic_nfc_off)
                        textView.setText(R.string.dialog_message_activate_nfc)
                        // Only when NFC is present but switched off does the strip become
                        // clickable, with listener state 1.
                        binding.contentLayout.setOnClickListener(
                            CardFragmentClickListener(
                                this,
                                1
                            )
                        )
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_nfc_off)
                    textView.setText(R.string.nfc_not_supported_title)
                }
                val cardsListView = binding.cardsList
                val adapter = cardsListView.adapter
                // On first display a new adapter is created and also attached to the inner
                // recycler view; later calls hand the existing adapter the new list and call
                // refresh(), so repeated calls never stack adapters.
                if (adapter == null) {
                    val newAdapter = CardsAdapter()
                    newAdapter.cards = cards
                    cardsListView.adapter = newAdapter
                    cardsListView.binding.recyclerView?.adapter = cardsListView.adapter
                } else {
                    adapter.cards = cards
                    adapter.refresh()
                }
                // Delete and edit share one handler class, told apart by the values 0 and 1.
                binding.cardsList.setOnDeleteCardListener(CardActionHandler(this, 0))
                binding.cardsList.setOnEditCardListener(CardActionHandler(this, 1))
                CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "${cards.size} shown")
            } else {
                CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "No local cards found")
                // With no legacy entry and no cached cards, the user is sent straight to adding a
                // card.
                AddCardFragment.open(findNavController())
            }
        }
    }

    fun fetchCards() {
        // Fetches only when the cache already holds cards, so a user with an empty cache triggers
        // no network call here.
        if (presenter?.hasCards() == true) {
            CrashReporter.logEvent(TITLE_FRAGMENT_CARD, "Fetching Cards")
            presenter?.let {
                val callback = DeleteLegacyCardCallback(this)
                val deviceId = it.userCache.getDeviceId()
                val taskCallback = TaskCallback(it, callback, DEFAULT_STATE)
                // Requests the cards for the fixed string "madrid" and this device id; the list
                // arrives later through CallbackWrapper and TaskCallback.
                it.api.userCardsService.getCards("madrid", deviceId)
                    .enqueue(CallbackWrapper(taskCallback) as retrofit2.Callback<ArrayList<Card>>)
            }
        }
    }

    companion object {
        /**
         * Public, so code outside this class can pass the same default state value used for the
         * listener and task callback here.
         */
        const val DEFAULT_STATE = 0
        private const val TITLE_FRAGMENT_CARD = "CardFragment"
    }
}
