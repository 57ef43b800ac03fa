/*
 * Feeds a list of searched users into a list widget, one row per user. getView builds a row from
 * the item layout and binds its child views through ViewHolder. It then fills them with the user's
 * full name, username, optional social context, byline and profile picture. Count and items are
 * read from the list reference passed to the constructor.
 */
package com.telrivik.inviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.R;
import com.telrivik.inviewer.UI.CircleImageView;
import com.telrivik.inviewer.UI.CustomTextView;

import java.util.ArrayList;

public class SearchUserListAdapter extends BaseAdapter {
    Context context;
    ArrayList<SearchedUserModel> searchedUsers;

    public SearchUserListAdapter(Context context, ArrayList<SearchedUserModel> searchedUsers) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.searchedUsers = searchedUsers;
    }

    /**
     * Holds the row's child views once ButterKnife binds them by id. Constructing it also stores
     * it as the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.ivProfilePic)
        CircleImageView ivProfilePic;
        @BindView(R.id.tvFullname)
        CustomTextView tvFullname;
        @BindView(R.id.tvUsername)
        CustomTextView tvUsername;
        @BindView(R.id.tvSocialContext)
        CustomTextView tvSocialContext;
        @BindView(R.id.tvByLine)
        CustomTextView tvByLine;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }

    private LayoutInflater mInflater;


    @Override
    public int getCount() {

        // One row per user in the list.
        return searchedUsers.size();

    }

    @Override
    public SearchedUserModel getItem(int position) {
        return searchedUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row, which the holder constructor then binds.
        View v = View.inflate(context, R.layout.item_search_users, null);
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);

        holder.tvFullname.setText(searchedUsers.get(position).getFull_name());
        holder.tvUsername.setText(searchedUsers.get(position).getUsername());
        // Social context is optional. With a value the line is shown; with null it is set to GONE,
        // so it takes no space in the row.
        if(searchedUsers.get(position).getSocial_context()!=null){
            holder.tvSocialContext.setText(searchedUsers.get(position).getSocial_context());
            holder.tvSocialContext.setVisibility(View.VISIBLE);
        }else{
            holder.tvSocialContext.setVisibility(View.GONE);
        }


        holder.tvByLine.setText(searchedUsers.get(position).getByline());

        // Load the profile picture only when a URL is present
        String imageUrl = searchedUsers.get(position).getProfile_pic_url();
        // An empty URL skips loading and leaves the image view as the layout defines it.
        if (!imageUrl.equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(imageUrl)
                    .into(holder.ivProfilePic);
        }
        return v;
    }

}
