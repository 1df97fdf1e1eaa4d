package app.mapping

import android.database.Cursor
import com.calrofen.interurbanos.data.model.Tract

/** The tract of the cursor's current row of the stops provider's tract join. */
fun Cursor.toTract(): Tract = Tract(
    getInt(getColumnIndexOrThrow("ZDIRECTION")),
    getInt(getColumnIndexOrThrow("ZORDER")),
    getString(getColumnIndexOrThrow("ZCODSTOP")),
    getString(getColumnIndexOrThrow("ZNAME")),
    getString(getColumnIndexOrThrow("ZCODLINES"))
)
