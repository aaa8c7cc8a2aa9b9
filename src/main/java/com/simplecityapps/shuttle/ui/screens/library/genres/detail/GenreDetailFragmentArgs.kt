/*
 * Holds the two arguments for the genre detail screen, a required Genre and an animateTransition
 * flag, as NavArgs. fromBundle rebuilds them from a Bundle, and equals and hashCode compare the
 * same two fields.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.simplecityapps.shuttle.model.Genre
import java.io.Serializable

class GenreDetailFragmentArgs(
  public val genre: Genre,
  public val animateTransition: Boolean
) : NavArgs {
  /**
   * Two instances are equal only when both genre and animateTransition match, which keeps equality
   * consistent with hashCode.
   */
  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is GenreDetailFragmentArgs) return false
    if (genre != other.genre) return false
    if (animateTransition != other.animateTransition) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = genre.hashCode()
    // Fields are combined with the usual 31 multiplier, so a genre hash h with true gives 31*h +
    // 1231.
    result = 31 * result + animateTransition.hashCode()
    return result
  }

  public override fun toString(): String =
      "GenreDetailFragmentArgs(genre=" + genre + ", animateTransition=" + animateTransition + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GenreDetailFragmentArgs {
      // The class loader is set first so that bundle.get can unmarshal a Parcelable Genre.
      bundle.setClassLoader(GenreDetailFragmentArgs::class.java.getClassLoader())
      val __genre : Genre?
      if (bundle.containsKey("genre")) {
        // Genre must support Bundle storage; otherwise reading fails with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Genre::class.java) ||
            Serializable::class.java.isAssignableFrom(Genre::class.java)) {
          __genre = bundle.get("genre") as Genre?
        } else {
          throw UnsupportedOperationException(Genre::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected, because genre is non-null.
        if (__genre == null) {
          throw IllegalArgumentException("Argument \"genre\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"genre\" is missing and does not have an android:defaultValue")
      }
      val __animateTransition : Boolean
      if (bundle.containsKey("animateTransition")) {
        __animateTransition = bundle.getBoolean("animateTransition")
      } else {
        // A missing animateTransition defaults to true, while a missing genre throws.
        __animateTransition = true
      }
      return GenreDetailFragmentArgs(__genre, __animateTransition)
    }
  }
}
