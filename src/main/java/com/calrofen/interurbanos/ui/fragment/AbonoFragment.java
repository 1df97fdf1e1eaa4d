/*
 * Lets the user enter, save and check a pass code, switching the screen between entry, loading,
 * result and error states by toggling view visibility. onCreateView binds the views with
 * ButterKnife, reads any saved code from AbonoRepository and, if one exists, queues a check
 * request through loadSavedAbono. The save, edit and check paths each queue a request through
 * RequestManager, with success and error listener objects that are given this fragment. showError
 * switches to the error state, and onButtonErrprAbonoClick returns from it to the entry form.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.network.RequestManager;
import com.calrofen.interurbanos.network.requests.AbonoCheckRequest;
import com.calrofen.interurbanos.network.requests.AbonoEditRequest;
import com.calrofen.interurbanos.network.requests.AbonoSaveRequest;
import com.calrofen.interurbanos.datasource.abono.AbonoRepository;

public class AbonoFragment extends Fragment {

    /**
     * Holds the code read from AbonoRepository in onCreateView; loadSavedAbono sends this value,
     * so it must be set before that call.
     */
    String abonoCode;

    @InjectView(R.id.enterAbonoLayout) View enterAbonoLayout;

    @InjectView(R.id.abonoCheckLayout) View abonoCheckLayout;

    @InjectView(R.id.abonoCodeEditText) EditText abonoCodeEditText;

    @InjectView(R.id.abonoCodeSpinner) Spinner abonoCodeSpinner;

    @InjectView(R.id.abonoProgressBar) ProgressBar abonoProgressBar;

    @InjectView(R.id.textViewAbonoCodeNumber) TextView textViewAbonoCodeNumber;

    @InjectView(R.id.textViewAbonoDescription) TextView textViewAbonoDescription;

    @InjectView(R.id.textViewAbonoExpireDate) TextView textViewAbonoExpireDate;

    @InjectView(R.id.layoutError) View layoutError;

    @InjectView(R.id.buttonErrorAbono) View buttonErrorAbono;

    @InjectView(R.id.tutorialAbonosTextView) TextView tutorialAbonosTextView;

    @InjectView(R.id.tutorialAbonosCheckTextView) TextView tutorialAbonosCheckTextView;

    @InjectView(R.id.textViewAlertDelay) TextView textViewAlertDelay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_abono, null);

        // Injection must come before any view field is used below, because the fields stay null
        // until then.
        ButterKnife.inject(this, v);

        //Qué código de abono hay que mostrar si existe?
        abonoCode = AbonoRepository.getSavedAbonoCode();

        // An empty saved code skips the check, and the entry layout keeps its inflated state so
        // the user can type a new code.
        if(!abonoCode.isEmpty()) {
            //No es el primer inicio, hay un código guardado
            loadSavedAbono();
        }

        tutorialAbonosTextView.setText(Html.fromHtml(getString(R.string.tutorial_abonos)));
        tutorialAbonosCheckTextView.setText(Html.fromHtml(getString(R.string.tutorial_abonos_check)));

        return v;
    }

    @OnClick(R.id.buttonSaveAbono)
    public void onButtonSaveAbonoClick() {
        //Solicitar guardar nuevo abono.

        //Desaparecer el layout de introduccion de nuevo abono
        enterAbonoLayout.setVisibility(View.GONE);


        //Aparecer spinner de Cargando
        abonoProgressBar.setVisibility(View.VISIBLE);

        // The spinner's selected item becomes a prefix to the typed text. This local shadows the
        // abonoCode field, which this method leaves unchanged; the value reaches the success
        // listener as a constructor argument.
        String abonoCode = abonoCodeSpinner.getSelectedItem() +  abonoCodeEditText.getText().toString();

        // Rejects combined codes shorter than 10 characters: a 3-character prefix plus 6 typed
        // characters gives 9 and is refused, while 3 plus 7 gives 10 and is sent. The entry layout
        // was already hidden and the progress bar shown above, so both are reversed here.
        if(abonoCode.length() < 10) {
            Toast.makeText(getActivity(),  getString(R.string.message_abono_not_good), Toast.LENGTH_LONG).show();
            //Volver a mostrar el layout de introduccion de abono
            enterAbonoLayout.setVisibility(View.VISIBLE);
            abonoProgressBar.setVisibility(View.GONE);
        } else {
            RequestManager.add(new AbonoSaveRequest(
                    abonoCode,
                    null,
                    new AbonoSaveSuccessListener(this, abonoCode),
                    new AbonoSaveErrorListener(this)
            ));
        }

    }



    /**
     * Package-private and final. Hides the entry form, shows progress and sends the stored
     * abonoCode for checking; this method never reveals the result layout itself.
     */
    final void loadSavedAbono() {
        //Mostrar resultados del abono.
        //Desaparecer el layout de introduccion de nuevo abono
        enterAbonoLayout.setVisibility(View.GONE);


        //Aparecer spinner de Cargando
        abonoProgressBar.setVisibility(View.VISIBLE);

        //Consultar API
        RequestManager.add(new AbonoCheckRequest(
                abonoCode,
                new AbonoCheckSuccessListener(this),
                new AbonoCheckErrorListener(this)
        ));

    }



    /**
     * Queues the edit request without changing any view's visibility.
     */
    @OnClick(R.id.buttonEditAbono)
    public void onButtonEditAbonoClick() {
        RequestManager.add(new AbonoEditRequest(
                null,
                new AbonoEditSuccessListener(this),
                new AbonoEditErrorListener(this)
        ));
    }

    /**
     * Reverses only part of showError: the progress bar and check layout stay hidden, so the user
     * lands back on the entry form alone.
     */
    @OnClick(R.id.buttonErrorAbono)
    public void onButtonErrprAbonoClick() {
        //Volver a la pantalla principal
        enterAbonoLayout.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);

    }

    /**
     * Hides the entry, progress and result views before showing the error layout, so whichever
     * state was active, none of it stays visible beside the error.
     */
    final void showError() {

        //Mostrar pantalla de error
        enterAbonoLayout.setVisibility(View.GONE);
        abonoProgressBar.setVisibility(View.GONE);
        abonoCheckLayout.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);

    }




}
