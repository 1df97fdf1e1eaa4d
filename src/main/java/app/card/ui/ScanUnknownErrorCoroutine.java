/*
 * Kotlin suspend lambda for a scan failure of unknown kind on the add-card screen. It always
 * records the exception wrapped in a TTPUnknownError, shows the scanning-error alert and returns
 * the screen to its ready-to-scan state. Unlike the scan error handler, it has no connectivity
 * filter, while create and invoke work the same way.
 */
package app.card.ui;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.card.error.TTPUnknownError;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;

import app.reporting.CrashReporter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScanUnknownErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Exception error;
    public final AddCardFragment fragment;

    public ScanUnknownErrorCoroutine(Exception error, AddCardFragment addCardFragment, Continuation continuation2) {
        super(2, continuation2);
        this.error = error;
        this.fragment = addCardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Exception error2 = this.error;
        AddCardFragment fragment2 = this.fragment;
        return new ScanUnknownErrorCoroutine(error2, fragment2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        ScanUnknownErrorCoroutine invokeSuspend = (ScanUnknownErrorCoroutine) create(scope, continuation2);
        Unit unit = Unit.INSTANCE;
        // Nothing in the body suspends, so the call finishes here and Unit is returned.
        invokeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AddCardFragment fragment2 = this.fragment;
        ResultKt.throwOnFailure(obj);

        // Every failure is reported, including network ones.
        CrashReporter.recordNonFatal(new TTPUnknownError(error));

        fragment2.showAlertIfAttached(R.string.error_scanning_card, null);
        fragment2.showReadyToScan();
        return Unit.INSTANCE;
    }
}
