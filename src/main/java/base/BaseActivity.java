package base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Activity base of the plain (pen-less) screens: inflates the binding its subclass names, shows it, then runs
 * initView, initData and initObserver in that order.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    public final VB getBinding() {
        return binding;
    }

    public abstract Function1<LayoutInflater, VB> getBindingInflater();

    public abstract void initView();

    public abstract void initData();

    public abstract void initObserver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBindingInflater().invoke(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
        initObserver();
    }
}
