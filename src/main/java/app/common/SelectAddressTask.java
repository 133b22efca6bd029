/*
 * An AddressActionTask fixed to the default_member_address action, with the given parameters and
 * the value 2.
 */
package app.common;

import java.util.Map;

class SelectAddressTask extends AddressActionTask {
    SelectAddressTask(ShippingAddressHelper owner, Map params) {
        super(owner, params, "default_member_address", 2);
    }
}
