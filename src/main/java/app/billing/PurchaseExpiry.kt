/*
 * A purchase counts as expired only on an exact, case-sensitive status match; a null status is not
 * expired.
 */
package app.billing

fun Purchase.isExpired(): Boolean {
  return this.status == "Expired"
}
