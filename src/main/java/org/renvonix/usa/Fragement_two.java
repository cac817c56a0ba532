/*
 * Favorites tab: when the shared favorites list has entries, it shows them with the same search
 * and row-click behavior as the home tab; otherwise it shows a placeholder text. The list is the
 * static favorate, which ListActivity loads and saves and every CardArrayAdapter's heart toggle
 * edits. The choice between list and placeholder is made once in onActivityCreated, and the
 * navigation builds a new instance of this fragment on each tab selection.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Locale;

public class Fragement_two extends Fragment {
    /**
     * Lives for the whole process and is shared by every adapter; ListActivity replaces it with
     * the list read from favorate.txt.
     */
    public static ArrayList<Card> favorate = new ArrayList<>();
    TextView textView;
    LinearLayout linearLayout;
    private ListView listView;
    private CardArrayAdapter cardArrayAdapter;
    private View view;
    private MaterialSearchBar searchBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragement_two, container,
                false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        textView=view.findViewById(R.id.coming);
        linearLayout=view.findViewById(R.id.container1);


        // Checked only here, so removing the last favorite leaves the emptied list on screen until
        // the tab is opened again.
        if (favorate.size()>0) {

            textView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);


            searchBar = view.findViewById(R.id.searchBar1);
            searchBar.setHint("USA");
            searchBar.setSpeechMode(true);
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

                    String text = s.toString().toLowerCase(Locale.getDefault());
                    // Filtering this adapter leaves the shared favorites list whole, so a search
                    // does not narrow what later gets saved.
                    cardArrayAdapter.filter(text);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            listView = view.findViewById(R.id.card_listView1);
            listView.addFooterView(new View(view.getContext()));
            listView.addHeaderView(new View(view.getContext()));


            if (favorate.size() > 0) {
                // The adapter gets the favorites list itself, so hearts clicked here edit the
                // shown list and a removal takes the row off at once.
                cardArrayAdapter = new CardArrayAdapter(view.getContext(), favorate);
                listView.setAdapter(cardArrayAdapter);
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StartAppAd.showAd(view.getContext());
                    Intent intent = new Intent(view.getContext(), video.class);
                    // Position minus one skips the blank header row, as in the home tab.
                    intent.putExtra("hls", cardArrayAdapter.cards.get(position - 1).getLine2());
                    startActivity(intent);
                    cardArrayAdapter.notifyDataSetChanged();
                }
            });
        }else {

            // With no favorites the placeholder shows, the list container stays hidden, and no
            // search or click listener is set.
            textView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);


        }



    }

}
