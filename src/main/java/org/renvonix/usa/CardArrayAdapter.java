/*
 * Backs a list view with card rows, each showing the card's first line and a heart that toggles
 * the card in Fragement_two's static favorites list. A card counts as a favorite when any favorite
 * has the same first line, whatever its second line is. Each toggle edits that shared list, writes
 * it to the app's private favorate.txt and refreshes all rows. filter swaps the shown list for the
 * cards whose first line matches the search text, ignoring case.
 */
package org.renvonix.usa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filtering narrows a list of the adapter's own and leaves the caller's list whole; that list is
 * the source every filter rebuilds from.
 */
public class CardArrayAdapter extends BaseAdapter {

    /**
     * The list on screen: getCount, getView and the fragments' click handlers read it, and filter
     * replaces it.
     */
    List<Card> cards = null;
    List<Card> allCards;
    Context context;
    LayoutInflater inflater;

    int index=-1;


    public CardArrayAdapter(Context context, List<Card> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        this.allCards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        View view;
        if (getCount() > 0) {
            view = inflater.inflate(R.layout.list_item_card, null);
            final TextView textView = view.findViewById(R.id.line1);
            final ViewHolder holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.favorite);
            textView.setText(cards.get(position).getLine1());
            // The heart is filled and tagged "fav" when a favorite shares this card's first line;
            // otherwise image and tag stay as the layout inflated them.
            if (Fragement_two.favorate.size() > 0) {
                for (Card card : Fragement_two.favorate) {
                    if (card.getLine1().equals(cards.get(position).getLine1())) {
                        holder.imageView.setImageResource(R.drawable.ic_favorite_black_24dp);
                        holder.imageView.setTag("fav");
                    }
                }
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the state: "unfav" makes this click add the card, and any
                    // other tag makes it remove every favorite with the same first line.
                    if (holder.imageView.getTag().equals("unfav")) {
                        holder.imageView.setImageResource(R.drawable.ic_favorite_black_24dp);
                        holder.imageView.setTag("fav");

                        // The whole favorites list is written at once, as on removal.
                        Fragement_two.favorate.add(new Card(cards.get(position).getLine1(), cards.get(position).getLine2()));
                        ((ListActivity) context).saveFavorites();

                        // Refreshing redraws every row, so other rows sharing this first line pick
                        // up the new heart too.
                        notifyDataSetChanged();
                    } else {
                        holder.imageView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        holder.imageView.setTag("unfav");

                        // The index is stepped back after a removal, so no matching entry is
                        // skipped.
                        for (int i = 0; i < Fragement_two.favorate.size(); i++) {
                            if (Fragement_two.favorate.get(i).getLine1().equals(cards.get(position).getLine1())) {
                                Fragement_two.favorate.remove(i--);
                            }
                        }

                        try {
                            // Overwrites favorate.txt with the reduced list; on an IO error the
                            // trace is printed and the removal stays in memory only.
                            FileOutputStream fos = view.getContext().openFileOutput("favorate.txt", Context.MODE_PRIVATE);
                            ObjectOutputStream oos = new ObjectOutputStream(fos);
                            oos.writeObject(Fragement_two.favorate);
                            oos.close();
                            fos.close();
                        } catch (IOException io) {
                            io.printStackTrace();
                        }

                        // When cards is the favorites list itself, as in the favorites tab before
                        // a search, the removal has shrunk it and this refresh drops the row.
                        notifyDataSetChanged();
                    }

                }
            });
        }else{
            view = inflater.inflate(R.layout.error, null);
        }
        return view;
    }

    public void filter(String charText) {
        // Both sides are lowercased in the default locale, so "tex" matches a card named "Texas
        // 1"; an empty string shows the full list again.
        charText = charText.toLowerCase(Locale.getDefault());
        if (charText.length() == 0) {
            cards = allCards;
        }
        else
        {
            // Builds a new list, so the list passed to the constructor keeps every card.
            cards = new ArrayList<Card>();
            for (Card card : allCards)
            {
                if (card.getLine1().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    cards.add(card);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
