package app.card.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;

/**
 * Save button of the save-card dialog (DialogClickListener's kind 0): saves the scanned card under
 * the typed name.
 */
public final class SaveNewCardClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final AddCardFragment fragment;
    public final TTPReadResponse card;

    public SaveNewCardClickListener(EditText nameInput, AddCardFragment fragment, TTPReadResponse card) {
        this.nameInput = nameInput;
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The alias is passed exactly as typed, so an empty alias stays empty, unlike in
        // the favorite branch.
        String alias = nameInput.getText().toString();
        fragment.saveNewCard(alias, card);
    }
}
