/*
 * Carries no fields, so only its type tells this event apart.
 */
package com.valrabex.meiyi.action.appointment.event;

public class RefreshAppointmentEvent {
}
