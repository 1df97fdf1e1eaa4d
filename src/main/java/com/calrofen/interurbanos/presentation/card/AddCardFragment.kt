/*
 * Adds a transit card by reading it over NFC. createBinding inflates one layout and binds three
 * view groups from it: the main views, the scan section and the warning holder. A tag arrives in
 * one of two ways: from the arguments when the screen opens for an already scanned card, or
 * through onTagDiscovered. Either path launches startCardScan. With no tag, onResume shows one of
 * three states, namely ready to scan, NFC off or NFC unsupported. saveNewCard posts the card when
 * a push token is cached. Otherwise it clears the card cache and registers the device first,
 * fetching a Firebase token if needed.
 */
package com.calrofen.interurbanos.presentation.card

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.protobuf.o_2
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.cards.PreferencesCache
import app.nfc.TtpCardReader
import app.card.ui.AddCardCallback
import app.card.ui.CardResultCallback as AddCardResponseHandler
import app.card.ui.CardRepository as CardPresenter
import app.card.ui.NfcTagListener
import app.bridge.ClickHandler
import app.card.ui.startCardScan
import app.card.ui.RegistrationErrorHandler as RegisterCardCallback
import app.card.ui.CardContext as TokenCallback
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPBalance
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.model.Card
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.card.view.CardDetailView
import app.binding.AddCardBinding
import app.binding.CardInfoHolder
import app.binding.CardScanBinding
import kotlinx.coroutines.launch
import listeners.TaskListener
import app.reporting.CrashReporter
import api.CallbackWrapper
import navigation.NavigationHelper
import androidx.navigation.NavController
import app.cards.DeviceIdentity
import app.ui2.BaseFragment

class AddCardFragment : BaseFragment<AddCardBinding>(), NfcTagListener {
    /**
     * Created in onCreate; it owns the user and card caches and the API used when a card is saved.
     */
    var cardPresenter: CardPresenter? = null
    /**
     * Set only by createBinding, which also sets warningBinding; both are null until the view is
     * built.
     */
    var scanBinding: CardScanBinding? = null
    @JvmField
    var warningBinding: CardInfoHolder? = null
    /**
     * Either the tag passed in the arguments or the last tag discovered; while it is non-null,
     * onResume skips the NFC state screens.
     */
    private var nfcTag: Tag? = null
    var cardRepository: TtpCardReader? = null

    override fun getToolbarColor(): Int = R.color.top_bar

    override fun getScreenName(): String = "add_card"

    override fun getTransportHeader(): o_2? = null

    /**
     * Required views are looked up in a fixed order, and missingId always holds the ID being
     * checked. The first absent view is therefore the one named in the exception. For example, if
     * cardDetailView is found but fakeCardButton is not, missingId is fakeCardButton when the
     * lookup chain ends. fakeCardButton is checked but not kept in the binding.
     */
    override fun createBinding(): AddCardBinding {
        val fragmentView = layoutInflater.inflate(R.layout.fragment_add_card, null, false)
        var missingId = R.id.cardDetailView
        val cardDetailView = ViewBindings.findChildViewById<CardDetailView>(fragmentView, R.id.cardDetailView)
        if (cardDetailView != null) {
            missingId = R.id.fakeCardButton
            if (ViewBindings.findChildViewById<Button>(fragmentView, R.id.fakeCardButton) != null) {
                missingId = R.id.loadingProgress
                val loadingProgress = ViewBindings.findChildViewById<FrameLayout>(fragmentView, R.id.loadingProgress)
                if (loadingProgress != null) {
                    missingId = R.id.saveScannedCardButton
                    val saveScannedCardButton =
                        ViewBindings.findChildViewById<Button>(fragmentView, R.id.saveScannedCardButton)
                    if (saveScannedCardButton != null) {
                        // The layout root must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        val root = fragmentView as FrameLayout
                        val viewBinding =
                            AddCardBinding(root, cardDetailView, loadingProgress, saveScannedCardButton)

                        // Bind the scan section of the same layout
                        var missingScanId = R.id.cardLabel2
                        val cardLabel2 = ViewBindings.findChildViewById<TextView>(root, R.id.cardLabel2)
                        if (cardLabel2 != null) {
                            missingScanId = R.id.cardScanTitle
                            val cardScanTitle = ViewBindings.findChildViewById<TextView>(root, R.id.cardScanTitle)
                            if (cardScanTitle != null) {
                                missingScanId = R.id.enableNFCButton
                                val enableNFCButton = ViewBindings.findChildViewById<Button>(root, R.id.enableNFCButton)
                                if (enableNFCButton != null) {
                                    missingScanId = R.id.imageCardPersonalSample
                                    val imageCardPersonalSample =
                                        ViewBindings.findChildViewById<ImageView>(root, R.id.imageCardPersonalSample)
                                    if (imageCardPersonalSample != null) {
                                        missingScanId = R.id.imageCardSampleMulti
                                        val imageCardSampleMulti =
                                            ViewBindings.findChildViewById<ImageView>(root, R.id.imageCardSampleMulti)
                                        if (imageCardSampleMulti != null) {
                                            missingScanId = R.id.scanningCardView
                                            val scanningCardView =
                                                ViewBindings.findChildViewById<RelativeLayout>(root, R.id.scanningCardView)
                                            if (scanningCardView != null) {
                                                missingScanId = R.id.scanningIcon
                                                val scanningIcon =
                                                    ViewBindings.findChildViewById<ImageView>(root, R.id.scanningIcon)
                                                if (scanningIcon != null) {
                                                    // The scan views live in the same inflated root, so
                                                    // one layout feeds both bindings.
                                                    scanBinding = CardScanBinding(
                                                        root,
                                                        cardLabel2,
                                                        cardScanTitle,
                                                        enableNFCButton,
                                                        imageCardPersonalSample,
                                                        imageCardSampleMulti,
                                                        scanningCardView,
                                                        scanningIcon
                                                    )
                                                    // The warning holder is bound only after every scan
                                                    // view has been found.
                                                    warningBinding = CardInfoHolder.bind(root)
                                                    return viewBinding
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when the main views are all present but a scan view
                        // is missing.
                        val resourceName = root.resources.getResourceName(missingScanId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        val resourceName = fragmentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isLightStatusBar(): Boolean = false

    /** True once the view is gone: the binding is cleared when it is destroyed. */
    val isDestroyed: Boolean
        get() = binding == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The tag is present when the screen opens from a card that was already scanned; otherwise
        // it is null.
        nfcTag = arguments?.getParcelable<Tag>("KEY_ARGUMENT_NFC_TAG")

        // set up the cardPresenter
        val context = requireContext()
        val networkClient = (activity!!.application as InterurbanosApplication).networkClient
        // The application's shared network client is used here, so the activity must be attached.
        cardPresenter = CardPresenter(context, networkClient)

        // Card Repository
        val networkClient2 = (activity!!.application as InterurbanosApplication).networkClient
        val context2 = this.context
        val preferencesCache = DeviceIdentity(requireContext())
        // The reader gets the same network client and a DeviceIdentity as its preferences cache.
        cardRepository = TtpCardReader(networkClient2, preferencesCache)
        CrashReporter.logEvent("AddCardFragment", "Open")
    }

    override fun onResume() {
        super.onResume()

        // Disable the Up button
        if (cardPresenter != null && !cardPresenter!!.hasCards()) {
            // The Up arrow is hidden only when the presenter reports no saved cards; onPause
            // always turns it back on.
            val up = (activity as AppCompatActivity).supportActionBar
            up?.setDisplayHomeAsUpEnabled(false)
        }

        (hostActivity as MainActivity).selectNavigationItem(R.id.cardScreen)
        // The card held in the cache is cleared on every resume, before any scan result arrives.
        cardPresenter?.cardCache?.setCard(null)

        // When nfcAdapter is non-null it is either enabled or disabled, so the final branch runs
        // only when the device has no NFC adapter.
        if (nfcTag == null) {
            val nfcManager = requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager
            val nfcAdapter: NfcAdapter? = nfcManager.defaultAdapter
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                // NFC is enabled
                CrashReporter.logEvent("AddCardFragment", "NFC is enabled")
                showReadyToScan()
            } else if (nfcAdapter != null && !nfcAdapter.isEnabled) {
                // Disabled
                CrashReporter.logEvent("AddCardFragment", "NFC is disabled")
                val binding = scanBinding
                // Rotating back to 0 undoes the ±10° tilt that showReadyToScan applies, for the
                // case where NFC was turned off after the ready screen was shown.
                binding?.imageCardPersonalSample?.animate()?.rotation(0f)?.setDuration(400)
                binding?.imageCardSampleMulti?.animate()?.rotation(0f)?.setDuration(400)
                binding?.scanningIcon?.setImageResource(R.drawable.ic_nfc_off)
                binding?.cardScanTitle?.setText(R.string.dialog_title_activate_nfc)
                binding?.cardLabel2?.setText(R.string.dialog_message_activate_nfc)
                binding?.enableNFCButton?.visibility = View.VISIBLE
                // This opens the system NFC settings. Returning to the app calls onResume again,
                // which checks the adapter state once more.
                binding?.enableNFCButton?.setOnClickListener(View.OnClickListener {
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                })
            } else {
                // Not supported
                CrashReporter.logEvent("AddCardFragment", "NFC not supported")
                // Only the title and text change here; the rotation, the icon and the settings
                // button are left as they are.
                scanBinding?.cardScanTitle?.setText(R.string.nfc_not_supported_title)
                scanBinding?.cardLabel2?.setText(R.string.nfc_not_supported_dubtitle)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (nfcTag != null) {
            CrashReporter.logEvent("AddCardFragment", "Open from scanned card")
            val tag = nfcTag!!
            // The scan runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                // read the card and show its balance
                startCardScan(this@AddCardFragment, tag)
            }
        }
    }

    /**
     * A non-null tag is stored before scanning so that later resumes skip the NFC state screens. A
     * null tag falls back to the ready-to-scan screen.
     */
    override fun onTagDiscovered(tag: Tag?) {
        nfcTag = tag
        CrashReporter.logEvent("AddCardFragment", "NFC Card detected")
        if (tag != null) {
            lifecycleScope.launch {
                // read the card and show its balance
                startCardScan(this@AddCardFragment, tag)
            }
        } else {
            CrashReporter.logEvent("AddCardFragment", "NFC tag null")
            showReadyToScan()
        }
    }

    /**
     * The path depends on the cached push token. With a token, the card is built and posted
     * straight away. Without one, the card cache is wiped and the device is registered, and the
     * registration callback receives the read response and the uid for the follow-up steps.
     */
    fun saveNewCard(uid: String, ttpReadResponse: TTPReadResponse) {
        CrashReporter.logEvent("AddCardFragment", "Saving new card on remote")
        showLoading()
        val presenter = cardPresenter
        if (presenter != null) {
            // The balance comes from the read response and is used only to build the card to post.
            val balance: TTPBalance = ttpReadResponse.balance
            val callback = AddCardCallback(ttpReadResponse, this, uid)
            if (presenter.userCache.getGcmToken() != null) {
                val card: Card = presenter.buildCard(uid, balance)
                val handler = AddCardResponseHandler(presenter, callback, 0)
                // The card is created for "madrid", and the response goes through CallbackWrapper
                // to AddCardResponseHandler and then to AddCardCallback.
                presenter.api.service.createCard("madrid", card).enqueue(CallbackWrapper(handler) as retrofit2.Callback<Card>)
            } else {
                CrashReporter.logEvent("AddCardFragment", "User not registered")
                CrashReporter.logEvent("AddCardFragment", "Clearing cache")
                val clearingPresenter = cardPresenter
                if (clearingPresenter != null) {
                    CrashReporter.logEvent("CardPresenter", "Clearing card cache")
                    val storage = clearingPresenter.cardCache.preferences
                    // Mode 0 is Context.MODE_PRIVATE. commit() clears the whole preferences file
                    // synchronously, before registration starts.
                    storage.context.getSharedPreferences(storage.prefsName, 0).edit().clear().commit()
                }
                val registeringPresenter = cardPresenter
                if (registeringPresenter != null) {
                    val registerCallback = RegisterCardCallback(ttpReadResponse, this, uid)
                    // The token is read again here. If one is present, the device registers with
                    // it directly; otherwise a token is fetched first.
                    if (registeringPresenter.userCache.getGcmToken() != null) {
                        registeringPresenter.registerDevice(
                            registeringPresenter.userCache.getGcmToken(),
                            registerCallback
                        )
                    } else {
                        // Register with the push token first
                        val tokenCallback = TokenCallback(registeringPresenter, registerCallback)
                        // The Firebase token task reports both failure and success to the same
                        // TokenCallback, which wraps the registration callback.
                        val task = FirebaseMessaging.getInstance().token
                        task.addOnFailureListener(TaskListener(3, tokenCallback))
                        task.addOnSuccessListener(TaskListener(18, tokenCallback))
                    }
                }
            }
        }
    }

    /** Save button of a scanned card: the alias dialog (ClickHandler's save-card branch). */
    fun beginAddCardFlow(cardInfo: TTPReadResponse) =
        ClickHandler(this, 3, cardInfo).onClick(binding.saveScannedCardButton)

    /**
     * The scan section replaces the card detail view: both sample cards fan out, the NFC icon
     * pulses, and then it plays the waiting animation.
     */
    fun showReadyToScan() {
        CrashReporter.logEvent("AddCardFragment", "Showing ready to scan card")

        binding.cardDetailView.visibility = View.GONE
        val holder = scanBinding
        if (holder != null) {
            holder.scanningCardView.visibility = View.VISIBLE

            // Cards rotate
            holder.imageCardSampleMulti.pivotX = 0f
            // With the pivot at x 0 and y 221 px, each card turns about a point on its left edge;
            // one card turns +10° and the other −10° over 400 ms.
            holder.imageCardSampleMulti.pivotY = 221f
            holder.imageCardSampleMulti.animate().rotation(10f).setDuration(400)
            holder.imageCardPersonalSample.pivotX = 0f
            holder.imageCardPersonalSample.pivotY = 221f
            holder.imageCardPersonalSample.animate().rotation(-10f).setDuration(400)

            // NFC wave animation
            val scanningIcon = holder.scanningIcon
            // The icon scales to 1.4 times its size in 200 ms and then back to normal size in 150
            // ms, once per call.
            scanningIcon?.animate()?.scaleX(1.4f)?.scaleY(1.4f)?.setDuration(200)
                ?.withEndAction {
                    holder.scanningIcon.animate().scaleX(1f).scaleY(1f).setDuration(150)
                }

            // Glide loads the waiting animation into the same icon that was just scaled.
            Glide.with(scanningIcon).load(R.drawable.nfc_waiting_animation).into(scanningIcon)

            holder.cardScanTitle.text = getString(R.string.label_put_card_on_back)
            holder.cardLabel2.text = getString(R.string.label_card_scan_explanation)
            // The settings button shown in the NFC-off state is hidden again here.
            holder.enableNFCButton.visibility = View.GONE
        }
    }

    companion object {
        /** Opens the add-card screen. */
        fun open(navController: NavController) {
            // No arguments are passed, so nfcTag stays null and onResume decides which NFC state
            // to show.
            NavigationHelper.navigate(navController, R.id.actionToAddCard, null)
        }

        @JvmStatic
        fun showUpdateError(fragment: AddCardFragment) {
            val resources = fragment.requireContext().resources
            val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_warning, null)
            val binding = fragment.warningBinding
            if (binding != null) {
                val messageText: TextView = binding.cardUpdateMessage
                messageText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                messageText.compoundDrawableTintList =
                    ColorStateList.valueOf(fragment.resources.getColor(R.color.snack_warning))
                messageText.setText(R.string.label_card_update_error)
            }
        }
    }
}
