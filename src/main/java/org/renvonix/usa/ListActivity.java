/*
 * Hosts the home and favorites tabs, putting a new fragment into one container on each
 * bottom-navigation choice. On create it restores Fragement_two's favorites from the private file
 * favorate.txt by Java deserialization and shows the home tab. It also stores the card list from
 * the "array" intent extra in the static rowItems that the home tab reads. saveFavorites writes
 * the list back to that file and is called from the card adapter and from finish.
 */
package org.renvonix.usa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    private String TAGs="ListActivity ----- : ";
    private static final String TAG = "CardListActivity";
    public static ArrayList<Card> rowItems;
    /**
     * A new instance starts at 0, so onCreate shows the home tab on every creation.
     */
    int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);


        try {
            // On first launch the file is absent, so opening it throws an IOException; that is
            // caught and the empty list from Fragement_two stays.
            FileInputStream fis = openFileInput("favorate.txt");
            ObjectInputStream ois = new ObjectInputStream(fis);
            Fragement_two.favorate = (ArrayList) ois.readObject();
            ois.close();
            fis.close();
        } catch (IOException | ClassNotFoundException io) {
            io.printStackTrace();
        }

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Returning true shows the item as selected; any other menu ID returns false and
                // no fragment is swapped.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        Fragement_one fragement_one=new Fragement_one();
                        showFragment(fragement_one);
                        return true;
                    case R.id.navigation_dashboard:
                        Fragement_two fragement_two=new Fragement_two();
                        showFragment(fragement_two);
                        return true;

                }
                return false;
            }
        });


        if(index==0) {
            Fragement_one fragement_one=new Fragement_one();
            // commit only schedules the swap, so the fragment builds its views after onCreate has
            // stored rowItems below.
            showFragment(fragement_one);
            index=1;
        }

        Bundle extras;


        // Without this extra, rowItems keeps whatever value the static held before.
        if(getIntent().hasExtra("array")){
            extras = getIntent().getExtras();
            if(extras!=null) {
                rowItems=(ArrayList<Card>)extras.getSerializable("array");

            }
            else{
                Log.e("null","null");
            }

        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies the from_right_in and from_left_out animations to every screen opened through
        // this method.
        overridePendingTransition(R.transition.from_right_in, R.transition.from_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Favorites are saved on every finish, as on each addition and removal.
        saveFavorites();
        overridePendingTransition(R.transition.from_left_in, R.transition.from_right_out);
    }

    public void showFragment(Fragment fragment){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragement, fragment)
                .commit();
    }


    /**
     * Overwrites the file with the whole current list; an IO error is only printed and the list in
     * memory is left as it is.
     */
    public void saveFavorites(){
        try {
            FileOutputStream fos = openFileOutput("favorate.txt", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(Fragement_two.favorate);
            oos.close();
            fos.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
    }
}
