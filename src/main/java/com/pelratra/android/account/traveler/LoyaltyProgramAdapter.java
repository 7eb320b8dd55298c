package com.pelratra.android.account.traveler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.trips.models.AccountLoyaltyProgram;

import java.util.Collections;
import java.util.List;

/**
 * The loyalty programs of the traveler being edited, one row each with the program's name, the
 * member number and a delete button that asks the edit screen to remove the program.
 */
public class LoyaltyProgramAdapter extends RecyclerView.Adapter<LoyaltyProgramAdapter.ProgramViewHolder> {

    private List<AccountLoyaltyProgram> programs = Collections.emptyList();

    /**
     * Keeps the given list itself; null counts as empty.
     */
    public void setPrograms(List<AccountLoyaltyProgram> programs) {
        this.programs = programs == null ? Collections.emptyList() : programs;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardProgramView view = new RewardProgramView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        holder.bindTo(programs.get(position));
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    static class ProgramViewHolder extends RecyclerView.ViewHolder {

        private final RewardProgramView programView;

        ProgramViewHolder(RewardProgramView programView) {
            super(programView);
            this.programView = programView;
        }

        void bindTo(AccountLoyaltyProgram program) {
            programView.setRewardProgramName(program.getName());
            programView.setFidelityNumber(program.getNumber());
            // The row's context is the edit screen, which removes the program after confirming.
            programView.setDeleteButtonListener(v -> ((TravelerEditActivity) programView.getContext()).onDeleteProgramPressed(program));
        }
    }
}
