package com.bridavo.doctor.bean.ask;

/** Whether the order may still get a prescription. */
public class IsNotPrescriptionBean {
    private boolean canMakePrescription;

    public boolean getCanMakePrescription() {
        return canMakePrescription;
    }
}
