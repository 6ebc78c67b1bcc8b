/*
 * Shows a popup list of TeamType entries; a tapped row is marked selected, passed to the listener
 * and the popup closes. initPopView builds the list and its adapter, and initPopWindow adds close
 * handling on top of the inherited window setup. setAdapterData replaces the rows, so it works
 * only after initPopView has created the adapter. The listener hears about both the chosen team
 * and every close of the window.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.ui.adapter.ChooseTeamAdapter;
import com.priredor.meidianapp.widget.SpacingDecoration;

import java.util.List;

/**
 * 选择战队
 */
public class PopChooseTeam extends BasePopView {

    private RecyclerView recycler_view;
    /**
     * Created in initPopView and null before it; setAdapterData writes through it.
     */
    private ChooseTeamAdapter teamAdapter;
    private OnPopClickListener onPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public PopChooseTeam(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_rank, null);
        recycler_view = view.findViewById(R.id.recycler_view);
        teamAdapter = new ChooseTeamAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.addItemDecoration(new SpacingDecoration(0, 1, false));
        recycler_view.setAdapter(teamAdapter);
        // Order matters: the adapter records the selection and the listener gets the item before
        // the popup closes.
        teamAdapter.setOnItemClickListener((adapter, view1, position) -> {
            teamAdapter.setSelectPosition(position);
            // Not null-checked, so setOnPopClickListener must be called before a row can be
            // tapped.
            onPopClickListener.onTeamSelect(teamAdapter.getItem(position));
            dismiss();
        });
        return view;
    }

    @Override
    public void initPopWindow() {
        super.initPopWindow();
        // Any close of the window is passed on to the listener, so a selection reaches it as
        // onTeamSelect followed by dismiss.
        pop.setOnDismissListener(() -> onPopClickListener.dismiss());
        // Tapping the content view itself, rather than a row, closes the popup.
        popView.setOnClickListener(view -> dismiss());
    }

    public void setAdapterData(List<TeamType> data) {
        teamAdapter.setNewData(data);
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnPopClickListener {
        void onTeamSelect(TeamType types);

        void dismiss();
    }

}
