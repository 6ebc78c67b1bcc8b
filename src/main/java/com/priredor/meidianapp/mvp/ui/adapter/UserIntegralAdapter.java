/*
 * Feeds an ExpandableListView with score history grouped by month. Each group row shows a month
 * and that month's score total, and its children are that month's separate score records. The two
 * lists run in parallel: listList.get(i) holds the records for userIntegralTimes.get(i). Both
 * setters only swap references, so the caller must tell the list that the data changed. Group rows
 * get a new arrow drawable on every bind, and the arrow is animated to its open level when the
 * group is expanded.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.bean.UserScore;
import com.priredor.meidianapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UserIntegralAdapter extends BaseExpandableListAdapter {
    /**
     * Group headers. Index i pairs with index i of listList.
     */
    private List<UserIntegralTime> userIntegralTimes=new ArrayList<>();
    private List<List<UserScore>> listList=new ArrayList<>();
    /**
     * Holds only the arrow created by the most recent group bind, and that is the arrow
     * animateArrow moves.
     */
    Drawable arrowDrawable;
    /**
     * Swaps the reference without notifying the view, so call notifyDataSetChanged afterwards.
     */
    public void setUserIntegralTimes(List<UserIntegralTime> userIntegralTimes) {
        this.userIntegralTimes = userIntegralTimes;
    }

    public void setListList(List<List<UserScore>> listList) {
        this.listList = listList;
    }

    @Override
    public int getGroupCount() {
        return userIntegralTimes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no matching child list reports zero children instead of throwing, e.g.
        // three months but only two child lists gives the third group 0.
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
        // There is no bounds check here. getChildrenCount keeps the list from asking for positions
        // that don't exist.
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

        // A positive total gets an explicit plus sign, e.g. 30 shows as +30. Zero and negative
        // totals print as they are, e.g. -5 stays -5.
        if(userIntegralTimes.get(groupPosition).getSumScore()>0){
            holder.parent_sum.setText("+"+userIntegralTimes.get(groupPosition).getSumScore());
        }else {
            holder.parent_sum.setText(""+userIntegralTimes.get(groupPosition).getSumScore());
        }
        // A new arrow is created on every bind, so a recycled row never keeps the level from an
        // earlier group.
        initArrow(holder.parent_sum);
        // Only an open group animates, with the level rising from 0 to 10000. A closed group keeps
        // the new drawable at its starting level.
        if (isExpanded) {
            animateArrow(true);
        }
        return convertView;
    }


    private void initArrow(TextView textView) {
        // mutate() gives this drawable its own state, so changing its level does not touch other
        // drawables loaded from the same resource.
        arrowDrawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.rotate_arrow).mutate();

        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        // Puts a 6dp gap between the text and the arrow, converted to pixels for the screen
        // density.
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(textView.getContext(), 6));
    }


    /**
     * Moves the drawable's level across the full 0 to 10000 range that Android drawable levels
     * use, upward when opening and downward otherwise.
     */
    private void animateArrow(boolean isExpanded) {
        int start, end;
        if (isExpanded) {
            start = 0;
            end = 10000;
        } else {
            start = 10000;
            end = 0;
        }
        // ObjectAnimator calls setLevel on whichever arrow initArrow created last.
        ObjectAnimator.ofInt(arrowDrawable, "level", start, end).start();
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
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.user_integral_source.setText(listList.get(groupPosition).get(childPosition).getScoreTypeName());
        holder.user_source_time.setText(listList.get(groupPosition).get(childPosition).getCreateDate());
        // The sign rule is the same as for the group total: positive values gain a plus sign, and
        // the others print unchanged.
        if(listList.get(groupPosition).get(childPosition).getScoreValue()>0){
            holder.user_source_number.setText("+"+listList.get(groupPosition).get(childPosition).getScoreValue());
        }else {
            holder.user_source_number.setText(""+listList.get(groupPosition).get(childPosition).getScoreValue());
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views are looked up once when a row is inflated and stored as its tag, so a reused row skips
     * findViewById.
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
