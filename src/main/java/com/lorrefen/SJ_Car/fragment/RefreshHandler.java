/*
 * Receives a what-1 message carrying a CarInspectionData, stores it on CheckBillFragment, and runs
 * its six bind steps to refresh the bill screen; other codes are ignored.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;

import app.model.CarInspectionData;

class RefreshHandler extends Handler {
    
	final CheckBillFragment host;
	
    RefreshHandler(CheckBillFragment host){
    	this.host=host;
    }

    @Override
    public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			host.inspectionData = (CarInspectionData) message.obj;
			host.bindBasicInfo();
			host.bindSafetyChecks();
			host.bindTireChecks();
			host.bindChassisChecks();
			host.bindBodyChecks();
			host.bindSystemChecks();
			break;
		default:
			break;
		}
	}
}
