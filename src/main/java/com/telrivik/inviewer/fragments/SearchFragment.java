/*
 * Searches Instagram's users/search endpoint and lists the results. The search button trims the
 * text and hands it to search. search refuses an empty query with a toast; otherwise it hides the
 * keyboard, shows a progress dialog and starts a serviceTasks request. The listener stops the
 * dialog on both success and error. On success the JSON answer is parsed by
 * SearchedUserModel.listOf and copied into users, which the adapter displays. A tap makes that
 * user the AppSettings current user and opens ZoomActivity.
 */
package com.telrivik.inviewer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.R;
import com.telrivik.inviewer.ServerTasks.OperationListener;
import com.telrivik.inviewer.ServerTasks.serviceTasks;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.ZoomActivity;
import com.telrivik.inviewer.adapter.SearchUserListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Searches Instagram's users; tapping a result makes it the current user and opens ZoomActivity. */
public class SearchFragment extends Fragment {

    EditText etSearch;
    ListView lvSearch;
    ArrayList<SearchedUserModel> users = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        etSearch = view.findViewById(R.id.etSearch);
        lvSearch = view.findViewById(R.id.lvSearch);
        // The adapter is bound to users once. Every later result set is copied into this same
        // list.
        lvSearch.setAdapter(new SearchUserListAdapter(getActivity(), users));
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppSettings.getInstance().setCurrentUser(users.get(position));
                startActivity(new Intent(getActivity(), ZoomActivity.class));
            }
        });
        view.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a query of only spaces becomes "" and is refused as empty.
                search(etSearch.getText().toString().trim());
            }
        });
        return view;
    }

    private void search(String query) {
        // An empty query stops here, before the keyboard, the dialog or any request are touched.
        if (query.equals("")) {
            Toast.makeText(getActivity(), R.string.empty_query, Toast.LENGTH_SHORT).show();
            return;
        }
        AppSettings.hideSoftKeyboard(getActivity());
        AppSettings.DialogStart(getActivity());
        // The URL ends in "?q=", and the query is handed to serviceTasks separately in the
        // parameter array.
        new serviceTasks(Constants.API_URL + "users/search/?q=", new String[]{query}, new OperationListener() {
            @Override
            public void onRemoteCallComplete(Object jsonObject) {
                // The dialog is stopped before parsing, so it closes even when parsing below
                // throws.
                AppSettings.DialogStop();
                try {
                    // Parsing happens before clear. If listOf throws a JSONException, the previous
                    // results stay on screen unchanged.
                    ArrayList<SearchedUserModel> found = SearchedUserModel.listOf((JSONObject) jsonObject);
                    users.clear();
                    users.addAll(found);
                    ((SearchUserListAdapter) lvSearch.getAdapter()).notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure is only printed to the log; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onRemoteErrorOccur(Object exception) {
                // On a request error the list keeps its previous results, and nothing besides
                // stopping the dialog happens.
                AppSettings.DialogStop();
            }
        }, getActivity()).execute();
    }
}
