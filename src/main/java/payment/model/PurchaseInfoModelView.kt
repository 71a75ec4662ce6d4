/*
 * Pairs a PurchaseWithHistory with its list of PermissionInfoModelView entries.
 */
package payment.model

import app.billing.PurchaseWithHistory

data class PurchaseInfoModelView(
        val purchaseWithHistory: PurchaseWithHistory,
        val permissionInfoModelViewList: List<PermissionInfoModelView>
)
