/*
 * Lists stored cards, one item_card row per entry of the public cards list. Each row shows the
 * alias (or the code if there is no alias), the code, the title and an optional expiration line.
 * Its delete and edit buttons pass the row's Card to the listener functions. Callers replace cards
 * or the listeners directly and then call refresh, which redraws every row.
 */
package cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the card tab's list: one per stored card, with its alias, code, title and expiration,
 * and buttons that hand the card to the delete and edit listeners.
 */
public final class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {
    public List<Card> cards = new ArrayList<>();
    public Function1<Card, Unit> deleteListener;
    public Function1<Card, Unit> editListener;

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final Card card = cards.get(position);
        holder.alias.setText(card.getAlias() != null ? card.getAlias() : card.getCode());
        holder.code.setText(card.getCode());
        holder.title.setText(card.getTitle());
        // Without an expiration date the line is blanked. This matters because rows are reused and
        // could otherwise keep a previous card's text.
        holder.expiration.setText(card.getExpirationDate() == null ? ""
                : holder.itemView.getContext().getString(R.string.label_card_expiration, card.getExpirationDate()));
        holder.delete.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives the tap.
            if (deleteListener != null) {
                deleteListener.invoke(card);
            }
        });
        // Whether the edit button shows is decided when the row is bound. Setting editListener
        // later only shows the button after refresh rebinds the rows.
        holder.edit.setVisibility(editListener != null ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(v -> editListener.invoke(card));
    }

    /** One card row of item_card. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView alias;
        final TextView code;
        final TextView title;
        final TextView expiration;
        final View delete;
        final View edit;

        /**
         * The child views are looked up once per inflated row and kept for every later bind.
         */
        CardHolder(View view) {
            super(view);
            alias = view.findViewById(R.id.cardAliasText);
            code = view.findViewById(R.id.cardCodeText);
            title = view.findViewById(R.id.cardTitleText);
            expiration = view.findViewById(R.id.cardExpirationText);
            delete = view.findViewById(R.id.deleteCardButton);
            edit = view.findViewById(R.id.editCardButton);
        }
    }
}
