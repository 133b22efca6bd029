/*
 * Applies a fetched inspection bill to InspectionFragment's views on the thread that owns this
 * handler. CheckBillThread parses the server record into a CarInspectionData and sends it as a
 * what-1 message. handleMessage stores that object on the fragment and copies each field into its
 * view. The nine consumable fields show "/" when empty or null, while all other fields are passed
 * to setText unchanged. Every view field read here must already be non-null when a message
 * arrives, or setText throws on this handler's thread.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;

import app.model.CarInspectionData;

/**
 * The constructor implicitly calls Handler's no-argument constructor, which binds the handler to
 * the Looper of the thread that creates it. That thread is where handleMessage runs and therefore
 * where the views are touched.
 */
class CheckInfoHandler extends Handler {

	/**
	 * A strong reference to the fragment. It stays reachable for as long as this handler, or any
	 * pending message targeting it, is alive.
	 */
	final InspectionFragment fragment;

	CheckInfoHandler(InspectionFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Dispatches on message.what, and only code 1 does any work. The payload is cast to
	 * CarInspectionData, so a what-1 message carrying any other obj throws ClassCastException on
	 * this thread.
	 */
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Replaces the fragment's dataHelper with the payload. When CheckBillThread is the
			// sender, this is the same object it already stored there, now read on the handler's
			// thread.
			fragment.dataHelper = (CarInspectionData) message.obj;
			// System-level check fields map one to one onto views named with a View suffix, for
			// example instruCheck into instruCheckView. A null or empty value goes to setText as
			// is, with no placeholder.
			fragment.instruCheckView.setText(fragment.dataHelper.instruCheck);
			fragment.engineSysCheckView.setText(fragment.dataHelper.engineSysCheck);
			fragment.gearSysCheckView.setText(fragment.dataHelper.gearSysCheck);
			fragment.brakeSysCheckView.setText(fragment.dataHelper.brakeSysCheck);
			fragment.airbagSysCheckView.setText(fragment.dataHelper.airbagSysCheck);
			fragment.instruSysCheckView.setText(fragment.dataHelper.instruSysCheck);
			fragment.airHeatSysCheckView.setText(fragment.dataHelper.airHeatSysCheck);
			fragment.centralLockSysCheckView.setText(fragment.dataHelper.centralLockSysCheck);
			fragment.centerModCheckView.setText(fragment.dataHelper.centerModCheck);
			fragment.theftSysCheckView.setText(fragment.dataHelper.theftSysCheck);
			fragment.radioSysView.setText(fragment.dataHelper.radioSys);
			fragment.interControlCheckView.setText(fragment.dataHelper.interControlCheck);
			fragment.steerSysCheckView.setText(fragment.dataHelper.steerSysCheck);
			fragment.centralEleEquipView.setText(fragment.dataHelper.centralEleEquip);
			fragment.driveSysCheckView.setText(fragment.dataHelper.driveSysCheck);
			fragment.naviSysCheckView.setText(fragment.dataHelper.naviSysCheck);
			fragment.clutchSysCheckView.setText(fragment.dataHelper.clutchSysCheck);
			fragment.steerPowerSysView.setText(fragment.dataHelper.steerPowerSys);
			fragment.suspenSysCheckView.setText(fragment.dataHelper.suspenSysCheck);
			fragment.auxiHeatSysView.setText(fragment.dataHelper.auxiHeatSys);
			fragment.distanceConSysView.setText(fragment.dataHelper.distanceConSys);
			fragment.eleSunControlView.setText(fragment.dataHelper.eleSunControl);
			fragment.leftHeadControlView.setText(fragment.dataHelper.leftHeadControl);
			fragment.rightHeadControlView.setText(fragment.dataHelper.rightHeadControl);
			fragment.autoLightSwitchView.setText(fragment.dataHelper.autoLightSwitch);
			fragment.eleDriveSysView.setText(fragment.dataHelper.eleDriveSys);
			fragment.parkAuxiSysView.setText(fragment.dataHelper.parkAuxiSys);
			fragment.driverSeatView.setText(fragment.dataHelper.driverSeat);
			fragment.casoPumpSysView.setText(fragment.dataHelper.casoPumpSys);
			fragment.rangeControlView.setText(fragment.dataHelper.rangeControl);
			fragment.presCheckView.setText(fragment.dataHelper.presCheck);
			fragment.brakeRegCheckView.setText(fragment.dataHelper.brakeRegCheck);
			fragment.disControlCheckView.setText(fragment.dataHelper.disControlCheck);
			fragment.phoneCheckView.setText(fragment.dataHelper.phoneCheck);
			fragment.beltTenCheckView.setText(fragment.dataHelper.beltTenCheck);
			fragment.eleDeviceCheckView.setText(fragment.dataHelper.eleDeviceCheck);
			fragment.gatewayCheckView.setText(fragment.dataHelper.gatewayCheck);
			fragment.eleCentralSysView.setText(fragment.dataHelper.eleCentralSys);
			fragment.voiceConSysView.setText(fragment.dataHelper.voiceConSys);
			fragment.frameSysView.setText(fragment.dataHelper.frameSys);
			// Chassis fields. The view names capitalise the side suffix while the data fields keep
			// it in lower case, for example steerDevLeftfront is written to steerDevLeftFrontView.
			fragment.oilSpillCheckView.setText(fragment.dataHelper.oilSpillCheck);
			fragment.shockAbsorberSelView.setText(fragment.dataHelper.shockAbsorberSel);
			fragment.steerDevLeftFrontView.setText(fragment.dataHelper.steerDevLeftfront);
			fragment.balanceLeftFrontView.setText(fragment.dataHelper.balanceLeftfront);
			fragment.brakePipeLeftFrontView.setText(fragment.dataHelper.brakePipeLeftfront);
			fragment.exhPipeView.setText(fragment.dataHelper.exhPipe);
			fragment.rubberFrontView.setText(fragment.dataHelper.rubberFront);
			fragment.steerDevLeftAfterView.setText(fragment.dataHelper.steerDevLeftafter);
			fragment.balanceLeftAfterView.setText(fragment.dataHelper.balanceLeftafter);
			fragment.brakePipeLeftAfterView.setText(fragment.dataHelper.brakePipeLeftafter);
			fragment.axisCheckView.setText(fragment.dataHelper.axisCheck);
			fragment.rubberCageView.setText(fragment.dataHelper.rubberCage);
			fragment.steerDevRightAfterView.setText(fragment.dataHelper.steerDevRightafter);
			fragment.balanceRightAfterView.setText(fragment.dataHelper.balanceRightafter);
			fragment.brakePipeRightAfterView.setText(fragment.dataHelper.brakePipeRightafter);
			fragment.aircondCheckView.setText(fragment.dataHelper.aircondCheck);
			fragment.rubberTailView.setText(fragment.dataHelper.rubberTail);
			fragment.steerDevRightFrontView.setText(fragment.dataHelper.steerDevRightfront);
			fragment.balanceRightFrontView.setText(fragment.dataHelper.balanceRightfront);
			fragment.brakePipeRightFrontView.setText(fragment.dataHelper.brakePipeRightfront);
			// Single, non-sided checks for the roof, brake hose, controls, heating and fuses, one
			// view each.
			fragment.roofCheckView.setText(fragment.dataHelper.roofCheck);
			fragment.roofDrainCheckView.setText(fragment.dataHelper.roofDrainCheck);
			fragment.brakeHoseCheckView.setText(fragment.dataHelper.brakeHoseCheck);
			fragment.handBrakeCheckView.setText(fragment.dataHelper.handBrakeCheck);
			fragment.controlCheckView.setText(fragment.dataHelper.controlCheck);
			fragment.brakeCheckView.setText(fragment.dataHelper.brakeCheck);
			fragment.heatSysCheckView.setText(fragment.dataHelper.heatSysCheck);
			fragment.fuseCheckView.setText(fragment.dataHelper.fuseCheck);
			// Left-side lights, followed by the leftfront set of cover cable, glass, safe, small,
			// steer beam, door and tire abnormal views. The leftafter, rightafter and rightfront
			// sets below have the same shape, so an item added to one set needs a line in all
			// four.
			fragment.highBeamLeftView.setText(fragment.dataHelper.highBeamLeft);
			fragment.dippBeamLeftView.setText(fragment.dataHelper.dippBeamLeft);
			fragment.reverCheckLeftView.setText(fragment.dataHelper.reverCheckLeft);
			fragment.interCheckFrontView.setText(fragment.dataHelper.interCheckFront);
			fragment.coverCableLeftFrontView.setText(fragment.dataHelper.coverCableLeftfront);
			fragment.glassLeftFrontView.setText(fragment.dataHelper.glassLeftfront);
			fragment.safeLeftFrontView.setText(fragment.dataHelper.safeLeftfront);
			fragment.smallLeftFrontView.setText(fragment.dataHelper.smallLeftfront);
			fragment.steerBeamLeftFrontView.setText(fragment.dataHelper.steerBeamLeftfront);
			fragment.doorLeftFrontView.setText(fragment.dataHelper.doorLeftfront);
			fragment.tireAbnormalLeftFrontView.setText(fragment.dataHelper.tireAbnormalLeftfront);
			fragment.trunkCheckView.setText(fragment.dataHelper.trunkCheck);
			fragment.outletCheckColdView.setText(fragment.dataHelper.outletCheckCold);
			fragment.coverCableLeftAfterView.setText(fragment.dataHelper.coverCableLeftafter);
			fragment.glassLeftAfterView.setText(fragment.dataHelper.glassLeftafter);
			fragment.safeLeftAfterView.setText(fragment.dataHelper.safeLeftafter);
			fragment.smallLeftAfterView.setText(fragment.dataHelper.smallLeftafter);
			fragment.steerBeamLeftAfterView.setText(fragment.dataHelper.steerBeamLeftafter);
			fragment.doorLeftAfterView.setText(fragment.dataHelper.doorLeftafter);
			fragment.tireAbnormalLeftAfterView.setText(fragment.dataHelper.tireAbnormalLeftafter);
			fragment.outletCheckWarmView.setText(fragment.dataHelper.outletCheckWarm);
			fragment.coverCableRightAfterView.setText(fragment.dataHelper.coverCableRightafter);
			fragment.glassRightAfterView.setText(fragment.dataHelper.glassRightafter);
			fragment.safeRightAfterView.setText(fragment.dataHelper.safeRightafter);
			fragment.smallRightAfterView.setText(fragment.dataHelper.smallRightafter);
			fragment.steerBeamRightAfterView.setText(fragment.dataHelper.steerBeamRightafter);
			fragment.doorRightAfterView.setText(fragment.dataHelper.doorRightafter);
			fragment.tireAbnormalRightAfterView.setText(fragment.dataHelper.tireAbnormalRightafter);
			// Single items placed between the side sets, written the same way as the other check
			// fields.
			fragment.clutchCheckView.setText(fragment.dataHelper.clutchCheck);
			fragment.gearCheckView.setText(fragment.dataHelper.gearCheck);
			fragment.directionMachineCheckView.setText(fragment.dataHelper.directionMachineCheck);
			fragment.assemSwitchCheckView.setText(fragment.dataHelper.assemSwitchCheck);
			fragment.steerForwardCheckView.setText(fragment.dataHelper.steerForwardCheck);
			fragment.outletRegulaCheckView.setText(fragment.dataHelper.outletRegulaCheck);
			fragment.conditionerCheckView.setText(fragment.dataHelper.conditionerCheck);
			fragment.engineIdleCheckView.setText(fragment.dataHelper.engineIdleCheck);
			fragment.highBeamRightView.setText(fragment.dataHelper.highBeamRight);
			fragment.dippBeamRightView.setText(fragment.dataHelper.dippBeamRight);
			fragment.reverCheckRightView.setText(fragment.dataHelper.reverCheckRight);
			fragment.interCheckAfterView.setText(fragment.dataHelper.interCheckAfter);
			fragment.coverCableRightFrontView.setText(fragment.dataHelper.coverCableRightfront);
			fragment.glassRightFrontView.setText(fragment.dataHelper.glassRightfront);
			fragment.safeRightFrontView.setText(fragment.dataHelper.safeRightfront);
			fragment.smallRightFrontView.setText(fragment.dataHelper.smallRightfront);
			fragment.steerBeamRightFrontView.setText(fragment.dataHelper.steerBeamRightfront);
			fragment.doorRightFrontView.setText(fragment.dataHelper.doorRightfront);
			fragment.tireAbnormalRightFrontView.setText(fragment.dataHelper.tireAbnormalRightfront);
			// Per-corner tire, pressure, wear, brake and door fields. The left mirror view takes
			// mirrorCheckLeft, while the right one takes mirrorCheckRightfront, matching the field
			// names CheckBillThread fills.
			fragment.tireTreadLeftFrontView.setText(fragment.dataHelper.tireTreadLeftfront);
			fragment.pressureLeftFrontView.setText(fragment.dataHelper.pressureLeftfront);
			fragment.tireWearCheckLeftFrontView
					.setText(fragment.dataHelper.tireWearCheckLeftfront);
			fragment.brakeCheckLeftFrontView.setText(fragment.dataHelper.brakeCheckLeftfront);
			fragment.brakeDiscCheckLeftFrontView
					.setText(fragment.dataHelper.brakeDiscCheckLeftfront);
			fragment.mirrorCheckLeftView.setText(fragment.dataHelper.mirrorCheckLeft);
			fragment.doorAbnormalCheckLeftFrontView
					.setText(fragment.dataHelper.doorAbnormalCheckLeftfront);
			fragment.outerDoorCheckLeftFrontView
					.setText(fragment.dataHelper.outerDoorCheckLeftfront);
			fragment.doorAbnormalCheckLeftAfterView
					.setText(fragment.dataHelper.doorAbnormalCheckLeftafter);
			fragment.outerDoorCheckLeftAfterView
					.setText(fragment.dataHelper.outerDoorCheckLeftafter);
			fragment.tireTreadLeftAfterView.setText(fragment.dataHelper.tireTreadLeftafter);
			fragment.pressureLeftAfterView.setText(fragment.dataHelper.pressureLeftafter);
			fragment.tireWearCheckLeftAfterView
					.setText(fragment.dataHelper.tireWearCheckLeftafter);
			fragment.brakeCheckLeftAfterView.setText(fragment.dataHelper.brakeCheckLeftafter);
			fragment.brakeDiscCheckLeftAfterView
					.setText(fragment.dataHelper.brakeDiscCheckLeftafter);
			fragment.tireTreadRightFrontView.setText(fragment.dataHelper.tireTreadRightfront);
			fragment.pressureRightFrontView.setText(fragment.dataHelper.pressureRightfront);
			fragment.tireWearCheckRightFrontView
					.setText(fragment.dataHelper.tireWearCheckRightfront);
			fragment.brakeCheckRightFrontView.setText(fragment.dataHelper.brakeCheckRightfront);
			fragment.brakeDiscCheckRightFrontView
					.setText(fragment.dataHelper.brakeDiscCheckRightfront);
			fragment.mirrorCheckRightFrontView
					.setText(fragment.dataHelper.mirrorCheckRightfront);
			fragment.doorAbnormalCheckRightFrontView
					.setText(fragment.dataHelper.doorAbnormalCheckRightfront);
			fragment.outerDoorCheckRightFrontView
					.setText(fragment.dataHelper.outerDoorCheckRightfront);
			fragment.doorAbnormalCheckRightAfterView
					.setText(fragment.dataHelper.doorAbnormalCheckRightafter);
			fragment.outerDoorCheckRightAfterView
					.setText(fragment.dataHelper.outerDoorCheckRightafter);
			fragment.tireTreadRightAfterView.setText(fragment.dataHelper.tireTreadRightafter);
			fragment.pressureRightAfterView.setText(fragment.dataHelper.pressureRightafter);
			fragment.tireWearCheckRightAfterView
					.setText(fragment.dataHelper.tireWearCheckRightafter);
			fragment.brakeCheckRightAfterView.setText(fragment.dataHelper.brakeCheckRightafter);
			fragment.brakeDiscCheckRightAfterView
					.setText(fragment.dataHelper.brakeDiscCheckRightafter);
			// Engine-bay fields, copied straight across like the other check results.
			fragment.sparkCheckView.setText(fragment.dataHelper.sparkCheck);
			fragment.beltCheckView.setText(fragment.dataHelper.beltCheck);
			fragment.speakerCheckView.setText(fragment.dataHelper.speakerCheck);
			fragment.engineAbnormalCheckView.setText(fragment.dataHelper.engineAbnormalCheck);
			fragment.antifreezeCheckView.setText(fragment.dataHelper.antifreezeCheck);
			fragment.brakeOilCheckView.setText(fragment.dataHelper.brakeOilCheck);
			fragment.oilPipeCheckView.setText(fragment.dataHelper.oilPipeCheck);
			fragment.glassWaterCheckView.setText(fragment.dataHelper.glassWaterCheck);
			fragment.waterAgingCheckView.setText(fragment.dataHelper.waterAgingCheck);
			fragment.batteryCheckView.setText(fragment.dataHelper.batteryCheck);
			fragment.wiperBladeCheckView.setText(fragment.dataHelper.wiperBladeCheck);
			fragment.steelJumpFireCheckView.setText(fragment.dataHelper.steelJumpFireCheck);
			fragment.glassTankCheckView.setText(fragment.dataHelper.glassTankCheck);
			fragment.wiperMotorCheckView.setText(fragment.dataHelper.wiperMotorCheck);
			fragment.machineLockCheckView.setText(fragment.dataHelper.machineLockCheck);
			fragment.enginePipeCheckView.setText(fragment.dataHelper.enginePipeCheck);
			fragment.pulleyAbnormalCheckView.setText(fragment.dataHelper.pulleyAbnormalCheck);
			fragment.solarDoorCheckView.setText(fragment.dataHelper.solarDoorCheck);
			fragment.generatorCheckView.setText(fragment.dataHelper.generatorCheck);
			fragment.generatorBeltCheckView.setText(fragment.dataHelper.generatorBeltCheck);
			fragment.airBeltCheckView.setText(fragment.dataHelper.airBeltCheck);
			fragment.gearboxOilCheckView.setText(fragment.dataHelper.gearboxOilCheck);
			fragment.gearboxAbnormalCheckView.setText(fragment.dataHelper.gearboxAbnormalCheck);
			fragment.shockGelCheckView.setText(fragment.dataHelper.shockGelCheck);
			// Customer and vehicle details. Like the check fields they get no placeholder, so an
			// empty name shows as blank text rather than "/".
			fragment.nameView.setText(fragment.dataHelper.name);
			fragment.phoneView.setText(fragment.dataHelper.phone);
			fragment.vinView.setText(fragment.dataHelper.vin);
			fragment.serviceTimeView.setText(fragment.dataHelper.serviceTime);
			fragment.carTypeView.setText(fragment.dataHelper.carType);
			fragment.carPlateView.setText(fragment.dataHelper.carPlate);
			fragment.serviceCycleView.setText(fragment.dataHelper.serviceCycle);
			fragment.nextServiceCycleView.setText(fragment.dataHelper.nextServiceCycle);
			fragment.cusEvalView.setText(fragment.dataHelper.cusEval);
			fragment.techSignView.setText(fragment.dataHelper.techSign);
			// Consumables without a value are shown as "/"
			if (!"".equals(fragment.dataHelper.engineOil)
					&& fragment.dataHelper.engineOil != null) {
				// The empty-string test comes first because "".equals(null) is false, so a null
				// value passes it and is then caught by the null test. For example, engineOil of
				// "" or null shows "/", while any other text, even a single space, is shown
				// unchanged.
				fragment.engineOilView.setText(fragment.dataHelper.engineOil);
			} else {
				// Only the view shows the placeholder. dataHelper.engineOil itself still holds the
				// empty or null value.
				fragment.engineOilView.setText("/");
			}
			// Each consumable is tested on its own, so an empty machineFilter gets "/" without
			// affecting the views around it.
			if (!"".equals(fragment.dataHelper.machineFilter)
					&& fragment.dataHelper.machineFilter != null) {
				fragment.machineFilterView.setText(fragment.dataHelper.machineFilter);
			} else {
				fragment.machineFilterView.setText("/");
			}
			if (!"".equals(fragment.dataHelper.airFilter)
					&& fragment.dataHelper.airFilter != null) {
				fragment.airFilterView.setText(fragment.dataHelper.airFilter);
			} else {
				fragment.airFilterView.setText("/");
			}
			if (!"".equals(fragment.dataHelper.oilFilter)
					&& fragment.dataHelper.oilFilter != null) {
				fragment.oilFilterView.setText(fragment.dataHelper.oilFilter);
			} else {
				fragment.oilFilterView.setText("/");
			}
			if (!"".equals(fragment.dataHelper.brakeOil)
					&& fragment.dataHelper.brakeOil != null) {
				fragment.brakeOilView.setText(fragment.dataHelper.brakeOil);
			} else {
				fragment.brakeOilView.setText("/");
			}
			if (!"".equals(fragment.dataHelper.battery)
					&& fragment.dataHelper.battery != null) {
				fragment.batteryView.setText(fragment.dataHelper.battery);
			} else {
				fragment.batteryView.setText("/");
			}
			// engineAntiwearAgent follows the same two-part test; swapping the order of the two
			// checks would not change the result, because both must pass for the value to be
			// shown.
			if (!"".equals(fragment.dataHelper.engineAntiwearAgent)
					&& fragment.dataHelper.engineAntiwearAgent != null) {
				fragment.engineAntiwearAgentView
						.setText(fragment.dataHelper.engineAntiwearAgent);
			} else {
				fragment.engineAntiwearAgentView.setText("/");
			}
			if (!"".equals(fragment.dataHelper.fuelAdditive)
					&& fragment.dataHelper.fuelAdditive != null) {
				fragment.fuelAdditiveView.setText(fragment.dataHelper.fuelAdditive);
			} else {
				fragment.fuelAdditiveView.setText("/");
			}
			// otherUse is the last of the nine consumables. A new consumable field needs its own
			// test like this one to get the "/" fallback.
			if (!"".equals(fragment.dataHelper.otherUse)
					&& fragment.dataHelper.otherUse != null) {
				fragment.otherUseView.setText(fragment.dataHelper.otherUse);
			} else {
				fragment.otherUseView.setText("/");
			}
			// Stops case 1 from falling into default. No dialog handling happens here, because
			// CheckBillThread dismisses the loading dialog itself.
			break;
		// Any other message code is ignored, and the views and dataHelper stay as they were.
		default:
			break;
		}
	}
}
