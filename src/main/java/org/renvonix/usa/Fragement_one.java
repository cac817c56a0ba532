/*
 * Home tab: lists the shared card list from ListActivity and narrows it as the user types in the
 * search bar. On a row click it shows an ad and opens the video screen with that card's second
 * line as the "hls" extra. onCreateView keeps the inflated view in a field, and onActivityCreated,
 * which runs after it, wires everything through that field.
 */
package org.renvonix.usa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Locale;

public class Fragement_one extends Fragment{
ArrayList<Card> arrayList;
private ListView listView;
private CardArrayAdapter cardArrayAdapter;
private View view;
private MaterialSearchBar searchBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here, since the fragment manager adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragement_one, container,
                false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shares the activity's static list by reference; adapter filtering leaves it whole.
        arrayList=ListActivity.rowItems;
        searchBar = view.findViewById(R.id.searchBar);
        searchBar.setHint("USA");
        searchBar.setSpeechMode(true);
        // All three callbacks are empty, so confirming a search or pressing the bar's buttons runs
        // no code of this fragment.
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {

            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }
        });


        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // filter lowercases the text again, so this step does not change which cards
                // match.
                String text=s.toString().toLowerCase(Locale.getDefault());
                // The adapter exists only when the list was non-empty at start.
                if (cardArrayAdapter != null) {
                    cardArrayAdapter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        listView=view.findViewById(R.id.card_listView);
        // The blank header takes list position 0, which shifts every card row down by one.
        listView.addFooterView(new View(view.getContext()));
        listView.addHeaderView(new View(view.getContext()));
        if(arrayList.size()>0) {
            cardArrayAdapter = new CardArrayAdapter(view.getContext(), arrayList);
            listView.setAdapter(cardArrayAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StartAppAd.showAd(view.getContext());
                Intent intent =new Intent(view.getContext(),video.class);
                // Subtracts one for the header, so the first card at position 1 reads cards index
                // 0. Because it reads the adapter's current list, the right card is chosen while a
                // search is active.
                intent.putExtra("hls",cardArrayAdapter.cards.get(position-1).getLine2());
                startActivity(intent);
                cardArrayAdapter.notifyDataSetChanged();
            }
        });

    }
}
