/*
 * Adapts AlwaysFalseLambda as a navigate-up listener that always returns false. Equality and hash
 * come from that shared delegate, so every instance equals every other.
 */
package app.ui2

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class KClassReference() : FunctionAdapter, AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return AlwaysFalseLambda.invoke() as Boolean
    }

    override fun getFunctionDelegate(): Function<*> {
        return AlwaysFalseLambda
    }

    override fun equals(other: Any?): Boolean {
        // Every instance returns AlwaysFalseLambda as its delegate, so this is true for any other
        // KClassReference.
        return other is KClassReference && other is FunctionAdapter && AlwaysFalseLambda == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return AlwaysFalseLambda.hashCode()
    }
}
