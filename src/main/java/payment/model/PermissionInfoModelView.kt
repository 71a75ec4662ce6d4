package payment.model

import app.billing.Permission

/**
 * One permission that a product or a purchase grants, as the shop lists it.
 */
data class PermissionInfoModelView(
        val permission: Permission
)
