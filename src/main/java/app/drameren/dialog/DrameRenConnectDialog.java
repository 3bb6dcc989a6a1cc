/*
 * Lists nearby smart pens found by a Bluetooth scan and connects the one the user picks. initData
 * disconnects any pen, registers the scan callback that appends newly seen pens to penList, and
 * binds that list to a RecyclerView through PenListAdapter; tapping an item moves the single
 * selection mark and records selectedIndex. The connect button looks the pen up in the Room table
 * by MAC address, then either connects it at once or first runs a server check through
 * PenListViewModel, whose LiveData result CheckResultHandler handles. Dismissing the dialog stops
 * the scan and releases the audio player.
 */
package app.drameren.dialog;

import adapter.ClickableAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ToastUtil;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble2.BleManager;
import app.ble2.PenManager;
import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;
import app.pen.common.AudioPlayerManager;
import app.update.CommonDialog;

import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.entity.PenEntity;

import kotlin.LazyKt;
import util.ViewBindingUtils;

import databinding.DialogSmartPenConnectBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Function;
import kotlin.Lazy;
import drameren.PenCheckRequest;
import drameren.PenListViewModel;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBinding;

public final class DrameRenConnectDialog extends BaseDialogFragment<DialogSmartPenConnectBinding> implements ClickCallback {

    /**
     * Shared by the scan callback, the adapter and the click handlers. Iterating a copy-on-write
     * list reads a snapshot, so the duplicate check in the callback is not disturbed by concurrent
     * appends.
     */
    public final CopyOnWriteArrayList<PenInfo> penList = new CopyOnWriteArrayList<>();
    /**
     * -1 means nothing is chosen, and the connect button then shows a toast instead of connecting;
     * any other value is an index into penList set by the item click listener.
     */
    public int selectedIndex = -1;
    public final Lazy adapterLazy;
    public final Lazy failedDialogLazy;
    public final ViewModelLazy viewModel;
    public final BleManager.ScanCallback connectListener;

    public DrameRenConnectDialog() {
        Function0 ownerProducer = () -> this;
        // The view model is scoped to this fragment's own ViewModelStore. Its factory is the
        // owner's default one when the owner offers it, else this fragment's; here the owner is
        // this fragment in both cases.
        this.viewModel = ViewBindingUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PenListViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(),
                () -> {
                    Object owner = ownerProducer.invoke();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory
                            ? (HasDefaultViewModelProviderFactory) owner : null;
                    ViewModelProvider.Factory factory = null;
                    if (factoryOwner != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                    }
                    if (factory == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    return factory;
                });
        // The adapter is built on first access, so getAdapter must not run before the fragment is
        // attached, because requireContext throws otherwise.
        this.adapterLazy = LazyKt.lazy(() -> new PenListAdapter(this, requireContext(), this.penList));
        // Built once and reused by CheckResultHandler on every failed check. Only its confirm
        // button is shown, and DismissDialogAction makes that button close the dialog.
        this.failedDialogLazy = LazyKt.lazy(() -> {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.title = getString(R.string.dialog_default_title);
            builder.message = getString(R.string.network_error);
            builder.hideCancelButton = true;
            builder.confirmText = getString(R.string.confirm);
            builder.confirmAction = DismissDialogAction.INSTANCE;
            return builder.build();
        });
        // Adds each scanned pen to the list once, keyed by its MAC address.
        this.connectListener = new BleManager.ScanCallback() {

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onDeviceFound(PenInfo info) {
                // Scan results can arrive after the fragment has left its activity; such results
                // are dropped.
                if (DrameRenConnectDialog.this.isDetached()) {
                    return;
                }
                if (DrameRenConnectDialog.this.getActivity() != null) {
                    CopyOnWriteArrayList<PenInfo> list = DrameRenConnectDialog.this.penList;
                    PenInfo existing = null;
                    for (PenInfo item : list) {
                        if (Intrinsics.areEqual(info.getMacAddress(), item.getMacAddress())) {
                            existing = item;
                            break;
                        }
                    }
                    // Only a MAC address not yet listed is appended. The first item triggers a
                    // full refresh and later ones an insert at the end; for example, adding a
                    // third pen calls notifyItemInserted(2).
                    if (existing == null) {
                        list.add(info);
                        if (list.size() == 1) {
                            DrameRenConnectDialog.this.getAdapter().notifyDataSetChanged();
                            return;
                        }
                        DrameRenConnectDialog.this.getAdapter().notifyItemInserted(list.size() - 1);
                    }
                }
            }

            @Override
            public final void onScanFinished() {
            }
        };
    }

    @Override // app.paging.BaseDialogFragment
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogSmartPenConnectBinding> getBindingInflater() {
        return DialogBindingInflater.INSTANCE;
    }

    @Override // app.paging.BaseDialogFragment
    public final void initData() {
        ViewBinding bindingHolder = this.binding;
        Intrinsics.checkNotNull(bindingHolder);
        AppCompatImageView ivDialogClose = ((DialogSmartPenConnectBinding) bindingHolder).ivDialogClose;
        Intrinsics.checkNotNullExpressionValue(ivDialogClose, "binding.ivDialogClose");
        ClickListeners.setDebouncedClickListener(ivDialogClose, this, false);
        ViewBinding bindingHolder2 = this.binding;
        Intrinsics.checkNotNull(bindingHolder2);
        MaterialButton btnConnectDrameRen = ((DialogSmartPenConnectBinding) bindingHolder2).btnConnectDrameRen;
        Intrinsics.checkNotNullExpressionValue(btnConnectDrameRen, "binding.btnConnectDrameRen");
        ClickListeners.setDebouncedClickListener(btnConnectDrameRen, this, false);
        // Keeps at most one pen selected: the first marked item found is cleared and redrawn, then
        // the tapped one is marked and redrawn. Tapping the pen that is already selected clears it
        // and marks it again, so it stays selected.
        getAdapter().itemClickListener = new ClickableAdapter.OnItemClickListener() {

            @Override // adapter.ClickableAdapter.OnItemClickListener
            public final void onItemClick(int position) {
                int size = DrameRenConnectDialog.this.penList.size();
                for (int i = 0; i < size; i++) {
                    CopyOnWriteArrayList<PenInfo> copyOnWriteArrayList = DrameRenConnectDialog.this.penList;
                    if (copyOnWriteArrayList.get(i).getSelected()) {
                        copyOnWriteArrayList.get(i).setSelected(false);
                        DrameRenConnectDialog.this.getAdapter().notifyItemChanged(i);
                        break;
                    }
                }
                CopyOnWriteArrayList<PenInfo> copyOnWriteArrayList2 = DrameRenConnectDialog.this.penList;
                copyOnWriteArrayList2.get(position).setSelected(true);
                DrameRenConnectDialog.this.selectedIndex = position;
                DrameRenConnectDialog.this.getAdapter().notifyItemChanged(DrameRenConnectDialog.this.selectedIndex);
            }

            @Override // adapter.ClickableAdapter.OnItemClickListener
            public final void onItemLongClick() {
            }
        };
        // The list is attached to the RecyclerView before the scan callback is registered, so pens
        // found later are notified to an adapter that is already bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ViewBinding bindingHolder3 = this.binding;
        Intrinsics.checkNotNull(bindingHolder3);
        ((DialogSmartPenConnectBinding) bindingHolder3).rvDrameRen.setLayoutManager(layoutManager);
        ViewBinding bindingHolder4 = this.binding;
        Intrinsics.checkNotNull(bindingHolder4);
        ((DialogSmartPenConnectBinding) bindingHolder4).rvDrameRen.setAdapter(getAdapter());
        // Without an activity, nothing is disconnected and no scan callback is registered, so the
        // list stays empty.
        if (getActivity() != null) {
            PenManager.INSTANCE.disconnectAll();
            BleManager.register(BleManager.INSTANCE, this.connectListener);
        }
        // The same audio file plays again when connect is pressed with nothing selected.
        AudioPlayerManager.Companion.getPlayer().playAudio("1.mp3", null);
    }

    @Override // app.paging.BaseDialogFragment
    public final void initView() {
    }

    @Override // app.paging.BaseDialogFragment
    public final void initObserver() {
    }

    @Override // app.click.ClickCallback
    public final void onClick(View view) {
        Integer viewId = view.getId();
        if (viewId != null && viewId.intValue() == R.id.ivDialogClose) {
            // The scan is stopped before dismissing; onDismiss stops it once more.
            BleManager.INSTANCE.stopScan();
            dismiss();
        } else if (viewId != null && viewId.intValue() == R.id.btnConnectDrameRen) {
            if (this.selectedIndex >= 0) {
                final PenInfo selectedPen = this.penList.get(this.selectedIndex);
                AppDatabase.Companion companion = AppDatabase.Companion;
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // A synchronous lookup by MAC address. A null result sends the pen to the server
                // check, whose handler then inserts a row for it.
                PenEntity penEntity = companion.getInstance(requireContext).penDao().getPenByMacAddress(selectedPen.getMacAddress());
                if (penEntity == null) {
                    // Starts PenCheckRequest in the view model's coroutine scope and hands it a
                    // new LiveData. Observing with the view lifecycle owner stops delivery once
                    // the view is destroyed. Each tap makes its own LiveData, observer and
                    // handler.
                    final PenListViewModel penListViewModel = (PenListViewModel) this.viewModel.getValue();
                    final String mac = selectedPen.getMacAddress();
                    Intrinsics.checkNotNullParameter(mac, "mac");
                    final MutableLiveData liveData = new MutableLiveData();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(penListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new PenCheckRequest(penListViewModel, mac, liveData, null));
                    liveData.observe(getViewLifecycleOwner(), new FunctionObserver(new CheckResultHandler(this, selectedPen)));
                // A stored pen is only reused without a new check when it is not usable and was already checked today.
                } else if (penEntity.getPenUsableState() == 1 || !Intrinsics.areEqual(penEntity.getLatestRequestDate(), new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis())))) {
                    // Example: a row stored today with state 0 skips this branch and is reused,
                    // while the same row on a later day, or any row with state 1, is checked again
                    // just like an unknown pen.
                    final PenListViewModel viewModel = (PenListViewModel) this.viewModel.getValue();
                    final String mac2 = selectedPen.getMacAddress();
                    Intrinsics.checkNotNullParameter(mac2, "mac");
                    final MutableLiveData liveData2 = new MutableLiveData();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new PenCheckRequest(viewModel, mac2, liveData2, null));
                    liveData2.observe(getViewLifecycleOwner(), new FunctionObserver(new CheckResultHandler(this, selectedPen)));

                } else {
                    // Reuse path: the name comes from the saved row, falling back to the scanned
                    // device name and then to an empty string, as in CheckResultHandler. Nothing
                    // is written to the database here.
                    if (penEntity.getPenName().length() == 0) {
                        String str = "";
                        if (selectedPen.getName() != null) {
                            String name = selectedPen.getName();
                            Intrinsics.checkNotNull(name);
                            if (name.length() != 0) {
                                String name2 = selectedPen.getName();
                                Intrinsics.checkNotNull(name2);
                                str = name2;
                            }
                        }
                        selectedPen.setNickName(str);
                        PenManager penManager = PenManager.INSTANCE;
                        // If a connection is already open it is left alone, and the tap changes
                        // only the nickname.
                        if (!penManager.isConnected()) {
                            penManager.connectPen(selectedPen.getName(), selectedPen.getNickName(), selectedPen.getMacAddress(), selectedPen.getPenType(), selectedPen.getBleDevice());
                        }

                    } else {
                        selectedPen.setNickName(penEntity.getPenName());
                        PenManager penManager2 = PenManager.INSTANCE;
                        if (!penManager2.isConnected()) {
                            penManager2.connectPen(selectedPen.getName(), selectedPen.getNickName(), selectedPen.getMacAddress(), selectedPen.getPenType(), selectedPen.getBleDevice());
                        }
                    }
                }
            } else {
                // With nothing selected, a toast asks for a choice and the prompt audio replays.
                ToastUtil.showToast(R.string.smart_pen_select_none_tip);
                AudioPlayerManager.Companion.getPlayer().playAudio("1.mp3", null);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Closed by back or outside as by its close button: the scan and its listener end with it.
        BleManager.INSTANCE.stopScan();
        // Releases the player that initData and onClick use for the prompt, whenever the dialog
        // closes.
        AudioPlayerManager.Companion.getPlayer().release();
    }

    public final PenListAdapter getAdapter() {
        // Casts the lazily built adapter; the first call builds it and needs an attached fragment.
        return (PenListAdapter) this.adapterLazy.getValue();
    }

    /**
     * Adapts a CheckResultHandler to a LiveData Observer, passing each new value to invoke. equals
     * and hashCode follow the wrapped function, so two wrappers around the same handler compare
     * equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(CheckResultHandler handler) {
            this.function = handler;
        }

        @Override // kotlin.jvm.internal.FunctionAdapter
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object t) {
            this.function.invoke(t);
        }

        @Override
        public final boolean equals(Object other) {
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }

    /**
     * Builds the binding for the connect dialog layout. The reference metadata names the generated
     * inflate method, but invoke does the work inline.
     */
    public static final class DialogBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
        public static final DialogBindingInflater INSTANCE = new DialogBindingInflater();

        public DialogBindingInflater() {
            super(3, DialogSmartPenConnectBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogSmartPenConnectBinding;", 0);
        }

        @Override // kotlin.jvm.functions.Function3
        public final Object invoke(Object o, Object o1, Object o2) {
            LayoutInflater inflater = (LayoutInflater) o;
            ViewGroup parent = (ViewGroup) o1;
            boolean attachToParent = (Boolean) o2;
            Intrinsics.checkNotNullParameter(inflater, "p0");
            // The layout is inflated detached and added to the parent only when attachToParent is
            // true.
            View view = inflater.inflate(R.layout.dialog_smart_pen_connect, parent, false);
            if (attachToParent) {
                parent.addView(view);
            }
            // Required views are checked in the order connect button, close icon, layoutMain,
            // list, title, and the exception names the first one absent. layoutMain and the title
            // are only checked, not kept in the binding.
            int missingId = R.id.btnConnectDrameRen;
            MaterialButton btnConnectDrameRen = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnConnectDrameRen, view);
            if (btnConnectDrameRen != null) {
                missingId = R.id.ivDialogClose;
                AppCompatImageView ivDialogClose = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivDialogClose, view);
                if (ivDialogClose != null) {
                    missingId = R.id.layoutMain;
                    if (ViewBindingUtils.findChildViewById(R.id.layoutMain, view) != null) {
                        missingId = R.id.rvDrameRen;
                        RecyclerView rvDrameRen = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.rvDrameRen, view);
                        if (rvDrameRen != null) {
                            missingId = R.id.tvDialogTitle;
                            if (ViewBindingUtils.findChildViewById(R.id.tvDialogTitle, view) != null) {
                                return new DialogSmartPenConnectBinding((ConstraintLayout) view, btnConnectDrameRen, ivDialogClose, rvDrameRen);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
