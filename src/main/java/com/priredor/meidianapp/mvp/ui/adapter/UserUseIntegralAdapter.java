/*
 * Feeds an ExpandableListView with score exchange history grouped by month. Each group shows a
 * month and its total exchanged score, and the children are the single exchanges in that month.
 * Group i in userIntegralTimes matches child list i in listList. The setters only replace
 * references, so the caller must notify the list after changing the data. Amounts are shown in
 * gray with a leading minus.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;

import java.util.ArrayList;
import java.util.List;

public class UserUseIntegralAdapter extends BaseExpandableListAdapter {
    /**
     * Group headers. Index i lines up with index i of listList.
     */
    private List<UserIntegralTime> userIntegralTimes=new ArrayList<>();
    private List<List<ScoreExchangeBean>> listList=new ArrayList<>();

    /**
     * Nothing is notified here, so refresh the view after calling.
     */
    public void setUserIntegralTimes(List<UserIntegralTime> userIntegralTimes) {
        this.userIntegralTimes = userIntegralTimes;
    }

    public void setListList(List<List<ScoreExchangeBean>> listList) {
        this.listList = listList;
    }

    @Override
    public int getGroupCount() {
        return userIntegralTimes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing child list counts as an empty group rather than causing an index error.
        if(listList.size()>groupPosition){
            return listList.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return userIntegralTimes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This relies on getChildrenCount having bounded childPosition and does no check of its
        // own.
        return listList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, for both groups and children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_integral_paren, parent, false);
            holder = new GroupViewHolder();
            holder.parent_sum = convertView.findViewById(R.id.parent_sum);
            holder.parent_time = convertView.findViewById(R.id.parent_time);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.parent_time.setText(userIntegralTimes.get(groupPosition).getYearMonth());

        // A positive total is shown with a minus sign, e.g. 200 shows as -200. Zero and negative
        // values print unchanged.
        if(userIntegralTimes.get(groupPosition).getSumExchangeScore()>0){
            holder.parent_sum.setText("-"+userIntegralTimes.get(groupPosition).getSumExchangeScore());
        }else {
            holder.parent_sum.setText(""+userIntegralTimes.get(groupPosition).getSumExchangeScore());
        }
        // The gray is applied on every bind, so the total is always gray whatever colour the group
        // layout defines.
        holder.parent_sum.setTextColor(convertView.getResources().getColor(R.color.gray_80));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_integral_child, parent, false);
            holder = new ChildViewHolder();
            holder.user_integral_source = convertView.findViewById(R.id.user_integral_source);
            holder.user_source_time = convertView.findViewById(R.id.user_source_time);
            holder.user_source_number = convertView.findViewById(R.id.user_source_number);
            // The child colour is set only once, when the row is inflated. Nothing here changes it
            // later, so reused rows keep it.
            holder.user_source_number.setTextColor(convertView.getResources().getColor(R.color.gray_80));
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The label is built from the coin amount received, e.g. an amount of 5 gives 兑换5未来金.
        holder.user_integral_source.setText("兑换"+listList.get(groupPosition).get(childPosition).getGetFutureCoin()+"未来金");
        holder.user_source_time.setText(listList.get(groupPosition).get(childPosition).getCreateDate());
        // The sign rule is the same as for the group total: positive values gain a minus sign.
        if(listList.get(groupPosition).get(childPosition).getExchangeScore()>0){
            holder.user_source_number.setText("-"+listList.get(groupPosition).get(childPosition).getExchangeScore());
        }else {
            holder.user_source_number.setText(""+listList.get(groupPosition).get(childPosition).getExchangeScore());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views are cached as the row's tag when it is inflated, so a reused row skips findViewById.
     */
    static class GroupViewHolder {
        TextView parent_time;
        TextView parent_sum;
    }

    static class ChildViewHolder {
        TextView user_integral_source;
        TextView user_source_time;
        TextView user_source_number;
    }
}
