/*
 * Bridges Fragment's lifecycle to overridable short hooks. Most callbacks call super first,
 * refresh the mirrored fields, and then run their hook, so a subclass reads the arguments, view
 * and removal state as they stood at that callback. View creation and teardown differ: the hook
 * builds the view itself, and the view field is cleared only after the teardown hook has run.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment under the short member names the screens use. Each real lifecycle method calls super,
 * then the short hook (D onAttach, E onCreate, G onCreateView, T onViewCreated, R onStart,
 * P onResume, I onDestroyView, F onCreateOptionsMenu, M onOptionsItemSelected), and keeps the
 * short fields (G arguments, h0 view, M removing, b0 detached) in step.
 */
public class x_2 extends Fragment {
    public Bundle G;
    public View h0;
    public boolean f0;
    public boolean M;
    public boolean b0;

    /**
     * Refreshed only inside lifecycle callbacks, so between callbacks these copies can lag behind
     * the Fragment's real state.
     */
    private void sync() {
        G = getArguments();
        h0 = getView();
        M = isRemoving();
        b0 = isDetached();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sync();
        D(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sync();
        E(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No super call or sync here: the hook makes the view, and h0 is stored only after it
        // returns.
        View view = G(inflater, container, savedInstanceState);
        h0 = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sync();
        // Set explicitly so h0 is the view passed in, whatever sync read from getView().
        h0 = view;
        T(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        sync();
        R();
    }

    @Override
    public void onResume() {
        super.onResume();
        sync();
        P();
    }

    @Override
    public void onStop() {
        super.onStop();
        sync();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        F(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hook gets the first say; Fragment's default handling runs only when it returns
        // false.
        return M(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        I();
        h0 = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sync();
    }

    public void D(Context context) {
    }

    public void E(Bundle bundle) {
    }

    /**
     * By default no layout of its own: Fragment inflates the layout id given to its constructor,
     * or returns null if there is none.
     */
    public View G(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    public void T(View view, Bundle bundle) {
    }

    public void R() {
    }

    public void P() {
    }

    public void I() {
    }

    public void F(Menu menu, MenuInflater inflater) {
    }

    public boolean M(MenuItem item) {
        return false;
    }

    /**
     * The require variants throw IllegalStateException when there is no activity, arguments or
     * context; m and o return null instead.
     */
    public final FragmentActivity W() {
        return requireActivity();
    }

    public final Bundle X() {
        return requireArguments();
    }

    public final Context Y() {
        return requireContext();
    }

    public final FragmentActivity m() {
        return getActivity();
    }

    public final Context o() {
        return getContext();
    }

    public final LayoutInflater p() {
        return getLayoutInflater();
    }

    public final Resources s() {
        return getResources();
    }

    public final String t(int resId) {
        return getString(resId);
    }

    public final boolean x() {
        return isAdded();
    }

    /**
     * Updates G at once rather than waiting for the next lifecycle sync.
     */
    public final void c0(Bundle args) {
        setArguments(args);
        G = args;
    }

    public final void d0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public final void g0(Intent intent) {
        startActivity(intent);
    }
}
