/*
 * Posts to delete_member_address and signals the owner's handler with 1 on success.
 */
package app.common;

import java.util.Map;

class DeleteAddressTask extends AddressActionTask {
    DeleteAddressTask(ShippingAddressHelper owner, Map params) {
        super(owner, params, "delete_member_address", 1);
    }
}
