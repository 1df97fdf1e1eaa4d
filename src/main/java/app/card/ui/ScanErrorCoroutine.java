/*
 * Kotlin suspend lambda that handles a card-scan failure on the add-card screen. It reports the
 * error unless its cause is a connectivity problem, shows the scanning-error alert and returns the
 * screen to its ready-to-scan state. create copies the captured error and fragment into a new
 * instance bound to the given continuation, and invoke runs that copy's body at once.
 */
package app.card.ui;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;

import app.reporting.CrashReporter;
import app.reporting.ReportException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScanErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportException error;
    public final AddCardFragment fragment;

    public ScanErrorCoroutine(ReportException error, AddCardFragment addCardFragment, Continuation continuation2) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation2);
        this.error = error;
        this.fragment = addCardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReportException error2 = this.error;
        AddCardFragment fragment2 = this.fragment;
        return new ScanErrorCoroutine(error2, fragment2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        ScanErrorCoroutine create = (ScanErrorCoroutine) create(scope, continuation2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it completes within this call and Unit is returned.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AddCardFragment fragment2 = this.fragment;
        // Rethrows if the resumed result is a failure, before any UI is touched.
        ResultKt.throwOnFailure(obj);
        ReportException reportException = this.error;

        // connectivity problems are not reported
        if (!(reportException.getCause() instanceof UnknownHostException) && !(reportException.getCause() instanceof SocketTimeoutException)) {
            // For example, a cause of UnknownHostException skips the report, while an
            // IllegalStateException cause, or no cause at all, is reported.
            CrashReporter.recordNonFatal(reportException);
        }

        fragment2.showAlertIfAttached(R.string.error_scanning_card, null);
        fragment2.showReadyToScan();
        return Unit.INSTANCE;
    }
}
