/*
 * Adds no members to StaffTokenInput, so all its state is inherited.
 */
package com.solnotor.mywellness.sdk.android.core.service.staff.input;

public class GetStaffDetailsInput extends StaffTokenInput {
}
