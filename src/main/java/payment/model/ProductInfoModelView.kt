/*
 * Groups a Product with its PermissionInfoModelView and PaymentMethodItem lists.
 */
package payment.model

import app.billing.Product

data class ProductInfoModelView(
        val product: Product,
        val permissionList: List<PermissionInfoModelView>,
        val paymentMethodList: List<PaymentMethodItem>
)
