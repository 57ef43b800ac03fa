/*
 * Shows the saved favourite users and lets the user open one. The ListView adapter is bound once
 * to the favorites list. getFavorites refills that same list in place from ZDBAdapter and then
 * notifies the adapter, so it needs lvFavorites to be set by onCreateView first. Tapping a row
 * stores that user as the AppSettings current user and then starts ZoomActivity.
 */
package com.telrivik.inviewer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.R;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.ZoomActivity;
import com.telrivik.inviewer.adapter.SearchUserListAdapter;
import com.telrivik.inviewer.adapter.ZDBAdapter;

import java.util.ArrayList;

/** The favourite users from ZDBAdapter; tapping one makes it current and opens ZoomActivity. */
public class FavoriteFragment extends Fragment {

    ListView lvFavorites;
    ArrayList<SearchedUserModel> favorites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        lvFavorites = view.findViewById(R.id.lvFavorites);
        // The adapter holds this favorites list. Later refreshes must change the list in place
        // (clear and addAll) rather than assign a new one.
        lvFavorites.setAdapter(new SearchUserListAdapter(getActivity(), favorites));
        lvFavorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes favorites directly, because the adapter shows that list in the
                // same order.
                AppSettings.getInstance().setCurrentUser(favorites.get(position));
                startActivity(new Intent(getActivity(), ZoomActivity.class));
            }
        });
        // Runs after lvFavorites is assigned, because getFavorites ends by reading its adapter.
        getFavorites();
        return view;
    }

    /** Reloads the list from the database, so it shows favourites changed elsewhere. */
    public void getFavorites() {
        ZDBAdapter db = new ZDBAdapter(getActivity());
        // getFavoriteUsers needs the database that open provides. The adapter is closed as soon as
        // the rows are read.
        db.open();
        favorites.clear();
        favorites.addAll(db.getFavoriteUsers());
        db.close();
        ((SearchUserListAdapter) lvFavorites.getAdapter()).notifyDataSetChanged();
    }
}
