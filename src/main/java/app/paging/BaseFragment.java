/*
 * Base class for view-binding fragments: onCreateView inflates the subclass's binding without
 * attaching it, and onViewCreated calls initView, initData and initListener in that order.
 * onDestroyView nulls the binding, so subclasses may use binding only between those two callbacks.
 */
package app.paging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    public abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initView();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = getBindingInflater().invoke(layoutInflater, viewGroup, Boolean.FALSE);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not hold on to the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
        initData();
        initListener();
    }
}
