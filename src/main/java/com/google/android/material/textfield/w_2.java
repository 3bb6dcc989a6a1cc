package com.google.android.material.textfield;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.competition.coroutines.CompetitionInfoTask;
import app.competition.coroutines.CompetitionViewModel;

import com.welrora.xzwy.mvvm.competition.EntranceObserverWrapper;
import com.welrora.xzwy.mvvm.competition.EntranceStatusHandler;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionEntranceActivity;

import databinding.ActivityCompetitionEntranceBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The click listener the competition entrance gives its Confirm button (kind 1, the only one its caller makes):
 * looks up the activity with the number typed into edt_activity_number, as the quick-confirm button does with
 * its fixed number, and hands the lookup's states to EntranceStatusHandler.
 */
public final class w_2 implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public w_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) {
            return;
        }
        WriteCompetitionEntranceActivity activity = (WriteCompetitionEntranceActivity) target;
        CompetitionViewModel viewModel = (CompetitionViewModel) activity.viewModel.getValue();
        CharSequence typed = ((ActivityCompetitionEntranceBinding) activity.getBinding()).edtActivityNumber.getText();
        String num = typed == null ? "" : typed.toString().trim();
        MutableLiveData liveData = new MutableLiveData<Object>();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CompetitionInfoTask(viewModel, num, liveData, null));
        liveData.observe(activity, new EntranceObserverWrapper(new EntranceStatusHandler(activity)));
    }
}
