/*
 * Shows a screen where the user types a code for one transport service and then opens that
 * service's time list. onCreate reads a primary service id and any extra ids from the arguments
 * and resolves them to a Route. onCreateView and onViewCreated both read that Route, so onCreate
 * must run first. onCreateView tints the shortcut buttons in the route's colour, and onViewCreated
 * sets the keyboard type and wires submission. submitQuery sends the typed code to the navigator
 * together with every service id, primary first, and the shortcut handlers open the map or the
 * services screen.
 */
package com.calrofen.interurbanos.presentation.codequery;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b7.AnalyticsEvents;
import b7.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import c7.AnalyticsEvent;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.error.AppLogger;
import com.calrofen.interurbanos.presentation.BaseFragment;

import java.util.ArrayList;

import n8.DefaultStyleProvider;
import n8.Route;
import n8.StyleProvider;
import s8.KeyboardUtils;

public class CodeQueryFragment extends BaseFragment {

    private static final String KEY_ARGUMENT_SERVICE = "KEY_ARGUMENT_SERVICE";

    private static final String KEY_ARGUMENT_ADDITIONAL_SERVICES = "KEY_ARGUMENT_ADDITIONAL_SERVICES";

    @BindView(R.id.shortCutButtonMapCircle)
    ImageView shortCutButtonMapCircle;
    @BindView(R.id.shortCutButtonServiceCircle)
    ImageView shortCutButtonServiceCircle;
    @BindView(R.id.shortCutButtonServiceContainer)
    View shortCutButtonServiceContainer;
    EditText codeEditText;
    Button queryButton;
    private StyleProvider serviceProvider;

    private int serviceId;
    private int[] additionalServiceIds;

    private Route serviceInfo;

    /**
     * Only an empty field counts as no code, so whitespace alone still passes and is submitted.
     */
    private boolean hasQueryCode() {
        return !codeEditText.getText().toString().isEmpty();
    }

    /**
     * Copies the primary id into slot 0, then the extra ids after it. For example, primary 0 with
     * extras {1} gives {0, 1}, and primary 3 with no extras gives {3}. additionalServiceIds must
     * be non-null, and onCreate sets it only when arguments exist.
     */
    private int[] getAllServiceIds() {
        final int[] additionalExtendedServiceIds = new int[additionalServiceIds.length + 1];
        additionalExtendedServiceIds[0] = serviceId;
        for (int i = 0; i < additionalServiceIds.length; i++) {
            additionalExtendedServiceIds[i + 1] = additionalServiceIds[i];
        }
        return additionalExtendedServiceIds;
    }

    /**
     * Empty input does nothing. Otherwise the same text goes to analytics, the log and the
     * time-list query, and the keyboard is hidden before navigating away.
     */
    private void submitQuery() {
        if (hasQueryCode()) {
            final String codeQuery = codeEditText.getText().toString();
            Analytics.track(new AnalyticsEvent(AnalyticsEvents.Screen.code_query, codeQuery));
            AppLogger.log("CodeQuery", "Open timelist transport: " + getString(serviceInfo.getTitle()) + " code: " + codeQuery);
            KeyboardUtils.hideKeyboard(getContext(), codeEditText);
            navigator.openTimeList(serviceInfo.createTimeListQuery(codeQuery), getAllServiceIds());
        }
    }

    /**
     * Varargs let callers omit the extras: newInstance(3) stores an empty array, and
     * newInstance(0, 1) stores {1}.
     */
    public static CodeQueryFragment newInstance(int serviceId, int... additionalServiceIds) {
        Bundle args = new Bundle();
        args.putInt(KEY_ARGUMENT_SERVICE, serviceId);
        args.putIntArray(KEY_ARGUMENT_ADDITIONAL_SERVICES, additionalServiceIds);

        CodeQueryFragment instance = new CodeQueryFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected String getScreenName() {
        return "code_query";
    }

    @Override
    public int getAppBarLayoutResId() {
        return R.layout.app_bar_code_query;
    }

    @Override
    public void onViewCreated(View rootView) {
        codeEditText = rootView.findViewById(R.id.codeEditText);
        // A NUMERIC code type gets a number keypad. Every other type falls through to plain text.
        switch (serviceInfo.getCodeType()) {
            case NUMERIC:
                codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        codeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action submits, but every action returns true, so the editor
                // treats each one as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitQuery();
                }
                return true;
            }
        });
        queryButton = rootView.findViewById(R.id.queryButton);
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuery();
            }
        });
        // Focuses the field and raises the keyboard so the user can type at once; onPause undoes
        // both.
        codeEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, serviceId stays 0 and additionalServiceIds stays null.
        if (getArguments() != null) {
            serviceId = getArguments().getInt(KEY_ARGUMENT_SERVICE);
            additionalServiceIds = getArguments().getIntArray(KEY_ARGUMENT_ADDITIONAL_SERVICES);
        }
        serviceProvider = new DefaultStyleProvider();
        serviceInfo = serviceProvider.getRoute(serviceId);
        // getToolbarTitle reads serviceInfo, so this log line must come after the route lookup.
        AppLogger.log("CodeQuery", "Open for " + getToolbarTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shortcut fields are used straight after super.onCreateView, so they must be bound by
        // the time it returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // SRC_IN keeps the drawable's shape and replaces its colour with the route colour.
        final int color = getResources().getColor(serviceInfo.getColorRes());
        shortCutButtonMapCircle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // When the route has no service shortcut, the whole container is hidden and its circle is
        // left untinted.
        if (serviceInfo.hasServiceShortcut()) {
            shortCutButtonServiceCircle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            shortCutButtonServiceContainer.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        codeEditText.clearFocus();
        KeyboardUtils.hideKeyboard(getContext(), codeEditText);
    }

    @OnClick(R.id.shortCutButtonMap)
    public void onShortCutButtonMapClicked() {
        navigator.openMap();
    }

    @OnClick(R.id.shortCutButtonService)
    public void onShortCutButtonService() {
        // Only the primary id is passed; the extra ids are not included here.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(serviceId);
        navigator.openServices(ids);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_code_query;
    }

    @Override
    public Route getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public String getToolbarTitle() {
        // Uses the generic code-query title when no route is resolved yet or its title resource is
        // 0.
        return getString(serviceInfo != null && serviceInfo.getTitle() != 0 ? serviceInfo.getTitle() : R.string.app_bar_title_code_query);
    }
}
