/*
 * Backs the home card deck with the given list of User, used as passed, one card per entry.
 * getView inflates item_card only when no recycled view is offered and keeps its child views in a
 * ViewHolder tag. It then fills every field from the user at that position, so a reused card
 * carries nothing over from its previous user.
 */
package com.talrera.dmlove.view.flwingswipe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.ImageUtil;

import java.util.ArrayList;

/**
 * Cards of the home deck: one per user, with the large photo, nick, age group, constellation,
 * company place and job.
 */
public class CardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<User> users;

    public CardAdapter(Context context, ArrayList<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_card_avatar);
            holder.tvNick = (TextView) convertView.findViewById(R.id.tv_card_nick);
            holder.tvYearsAfter = (TextView) convertView.findViewById(R.id.tv_years_after);
            holder.tvConstellation = (TextView) convertView.findViewById(R.id.tv_constellation);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_card_location);
            holder.tvJobPosition = (TextView) convertView.findViewById(R.id.tv_job_position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = users.get(position);
        // Clearing first keeps a recycled card from showing the previous user's photo while the
        // new one loads.
        holder.ivAvatar.setImageDrawable(null);
        ImageUtil.loadCardImg(holder.ivAvatar, user.getLargeAvatar(), 1);
        holder.tvNick.setText(user.getNick());
        // An empty birthday blanks the age text instead of passing it to getAgeHou.
        holder.tvYearsAfter.setText(TextUtils.isEmpty(user.getBirthday()) ? "" : ConstellationUtil.getAgeHou(user.getBirthday()));
        holder.tvConstellation.setText(user.getConstellation());
        holder.tvLocation.setText(user.getCompanyAddr());
        holder.tvJobPosition.setText(user.getPosition());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvNick, tvYearsAfter, tvConstellation, tvLocation, tvJobPosition;
    }
}
