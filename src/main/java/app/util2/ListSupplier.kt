package app.util2

/**
 * Callable that returns the list it was created with.

 * @param list The list to be returned.
 */
class ListSupplier<out T>(list: List<T>) : () -> List<T> {

  /**
   * The constant value to be returned on the supplier call.
   */
  val list: List<T> = list

  /**
   * Returns the list.
   *
   * @return the list
   */
  override fun invoke(): List<T> {
    // The same list instance is returned on every call; no copy is made.
    return list
  }
}
