package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;

import app.model.CarInspectionData;

class CheckInfoHandler extends Handler {

	final InspectionFragment fragment;

	CheckInfoHandler(InspectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			fragment.dataHelper = (CarInspectionData) message.obj;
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
			fragment.oilSpillCheckView.setText(fragment.dataHelper.oilSpillCheck);
			fragment.shockAbsorberSelView.setText(fragment.dataHelper.shockAbsorberSel);
			fragment.steerDevLeftFrontView.setText(fragment.dataHelper.steerDevLeftFront);
			fragment.balanceLeftFrontView.setText(fragment.dataHelper.balanceLeftFront);
			fragment.brakePipeLeftFrontView.setText(fragment.dataHelper.brakePipeLeftFront);
			fragment.exhPipeView.setText(fragment.dataHelper.exhPipe);
			fragment.rubberFrontView.setText(fragment.dataHelper.rubberFront);
			fragment.steerDevLeftAfterView.setText(fragment.dataHelper.steerDevLeftAfter);
			fragment.balanceLeftAfterView.setText(fragment.dataHelper.balanceLeftAfter);
			fragment.brakePipeLeftAfterView.setText(fragment.dataHelper.brakePipeLeftAfter);
			fragment.axisCheckView.setText(fragment.dataHelper.axisCheck);
			fragment.rubberCageView.setText(fragment.dataHelper.rubberCage);
			fragment.steerDevRightAfterView.setText(fragment.dataHelper.steerDevRightAfter);
			fragment.balanceRightAfterView.setText(fragment.dataHelper.balanceRightAfter);
			fragment.brakePipeRightAfterView.setText(fragment.dataHelper.brakePipeRightAfter);
			fragment.aircondCheckView.setText(fragment.dataHelper.aircondCheck);
			fragment.rubberTailView.setText(fragment.dataHelper.rubberTail);
			fragment.steerDevRightFrontView.setText(fragment.dataHelper.steerDevRightFront);
			fragment.balanceRightFrontView.setText(fragment.dataHelper.balanceRightFront);
			fragment.brakePipeRightFrontView.setText(fragment.dataHelper.brakePipeRightFront);
			fragment.roofCheckView.setText(fragment.dataHelper.roofCheck);
			fragment.roofDrainCheckView.setText(fragment.dataHelper.roofDrainCheck);
			fragment.brakeHoseCheckView.setText(fragment.dataHelper.brakeHoseCheck);
			fragment.handBrakeCheckView.setText(fragment.dataHelper.handBrakeCheck);
			fragment.controlCheckView.setText(fragment.dataHelper.controlCheck);
			fragment.brakeCheckView.setText(fragment.dataHelper.brakeCheck);
			fragment.heatSysCheckView.setText(fragment.dataHelper.heatSysCheck);
			fragment.fuseCheckView.setText(fragment.dataHelper.fuseCheck);
			fragment.highBeamLeftView.setText(fragment.dataHelper.highBeamLeft);
			fragment.dippBeamLeftView.setText(fragment.dataHelper.dippBeamLeft);
			fragment.reverCheckLeftView.setText(fragment.dataHelper.reverCheckLeft);
			fragment.interCheckFrontView.setText(fragment.dataHelper.interCheckFront);
			fragment.coverCableLeftFrontView.setText(fragment.dataHelper.coverCableLeftFront);
			fragment.glassLeftFrontView.setText(fragment.dataHelper.glassLeftFront);
			fragment.safeLeftFrontView.setText(fragment.dataHelper.safeLeftFront);
			fragment.smallLeftFrontView.setText(fragment.dataHelper.smallLeftFront);
			fragment.steerBeamLeftFrontView.setText(fragment.dataHelper.steerBeamLeftFront);
			fragment.doorLeftFrontView.setText(fragment.dataHelper.doorLeftFront);
			fragment.tireAbnormalLeftFrontView.setText(fragment.dataHelper.tireAbnormalLeftFront);
			fragment.trunkCheckView.setText(fragment.dataHelper.trunkCheck);
			fragment.outletCheckColdView.setText(fragment.dataHelper.outletCheckCold);
			fragment.coverCableLeftAfterView.setText(fragment.dataHelper.coverCableLeftAfter);
			fragment.glassLeftAfterView.setText(fragment.dataHelper.glassLeftAfter);
			fragment.safeLeftAfterView.setText(fragment.dataHelper.safeLeftAfter);
			fragment.smallLeftAfterView.setText(fragment.dataHelper.smallLeftAfter);
			fragment.steerBeamLeftAfterView.setText(fragment.dataHelper.steerBeamLeftAfter);
			fragment.doorLeftAfterView.setText(fragment.dataHelper.doorLeftAfter);
			fragment.tireAbnormalLeftAfterView.setText(fragment.dataHelper.tireAbnormalLeftAfter);
			fragment.outletCheckWarmView.setText(fragment.dataHelper.outletCheckWarm);
			fragment.coverCableRightAfterView.setText(fragment.dataHelper.coverCableRightAfter);
			fragment.glassRightAfterView.setText(fragment.dataHelper.glassRightAfter);
			fragment.safeRightAfterView.setText(fragment.dataHelper.safeRightAfter);
			fragment.smallRightAfterView.setText(fragment.dataHelper.smallRightAfter);
			fragment.steerBeamRightAfterView.setText(fragment.dataHelper.steerBeamRightAfter);
			fragment.doorRightAfterView.setText(fragment.dataHelper.doorRightAfter);
			fragment.tireAbnormalRightAfterView.setText(fragment.dataHelper.tireAbnormalRightAfter);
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
			fragment.coverCableRightFrontView.setText(fragment.dataHelper.coverCableRightFront);
			fragment.glassRightFrontView.setText(fragment.dataHelper.glassRightFront);
			fragment.safeRightFrontView.setText(fragment.dataHelper.safeRightFront);
			fragment.smallRightFrontView.setText(fragment.dataHelper.smallRightFront);
			fragment.steerBeamRightFrontView.setText(fragment.dataHelper.steerBeamRightFront);
			fragment.doorRightFrontView.setText(fragment.dataHelper.doorRightFront);
			fragment.tireAbnormalRightFrontView.setText(fragment.dataHelper.tireAbnormalRightFront);
			fragment.tireTreadLeftFrontView.setText(fragment.dataHelper.tireTreadLeftFront);
			fragment.pressureLeftFrontView.setText(fragment.dataHelper.pressureLeftFront);
			fragment.tireWearCheckLeftFrontView
					.setText(fragment.dataHelper.tireWearCheckLeftFront);
			fragment.brakeCheckLeftFrontView.setText(fragment.dataHelper.brakeCheckLeftFront);
			fragment.brakeDiscCheckLeftFrontView
					.setText(fragment.dataHelper.brakeDiscCheckLeftFront);
			fragment.mirrorCheckLeftView.setText(fragment.dataHelper.mirrorCheckLeft);
			fragment.doorAbnormalCheckLeftFrontView
					.setText(fragment.dataHelper.doorAbnormalCheckLeftFront);
			fragment.outerDoorCheckLeftFrontView
					.setText(fragment.dataHelper.outerDoorCheckLeftFront);
			fragment.doorAbnormalCheckLeftAfterView
					.setText(fragment.dataHelper.doorAbnormalCheckLeftAfter);
			fragment.outerDoorCheckLeftAfterView
					.setText(fragment.dataHelper.outerDoorCheckLeftAfter);
			fragment.tireTreadLeftAfterView.setText(fragment.dataHelper.tireTreadLeftAfter);
			fragment.pressureLeftAfterView.setText(fragment.dataHelper.pressureLeftAfter);
			fragment.tireWearCheckLeftAfterView
					.setText(fragment.dataHelper.tireWearCheckLeftAfter);
			fragment.brakeCheckLeftAfterView.setText(fragment.dataHelper.brakeCheckLeftAfter);
			fragment.brakeDiscCheckLeftAfterView
					.setText(fragment.dataHelper.brakeDiscCheckLeftAfter);
			fragment.tireTreadRightFrontView.setText(fragment.dataHelper.tireTreadRightFront);
			fragment.pressureRightFrontView.setText(fragment.dataHelper.pressureRightFront);
			fragment.tireWearCheckRightFrontView
					.setText(fragment.dataHelper.tireWearCheckRightFront);
			fragment.brakeCheckRightFrontView.setText(fragment.dataHelper.brakeCheckRightFront);
			fragment.brakeDiscCheckRightFrontView
					.setText(fragment.dataHelper.brakeDiscCheckRightFront);
			fragment.mirrorCheckRightFrontView
					.setText(fragment.dataHelper.mirrorCheckRightFront);
			fragment.doorAbnormalCheckRightFrontView
					.setText(fragment.dataHelper.doorAbnormalCheckRightFront);
			fragment.outerDoorCheckRightFrontView
					.setText(fragment.dataHelper.outerDoorCheckRightFront);
			fragment.doorAbnormalCheckRightAfterView
					.setText(fragment.dataHelper.doorAbnormalCheckRightAfter);
			fragment.outerDoorCheckRightAfterView
					.setText(fragment.dataHelper.outerDoorCheckRightAfter);
			fragment.tireTreadRightAfterView.setText(fragment.dataHelper.tireTreadRightAfter);
			fragment.pressureRightAfterView.setText(fragment.dataHelper.pressureRightAfter);
			fragment.tireWearCheckRightAfterView
					.setText(fragment.dataHelper.tireWearCheckRightAfter);
			fragment.brakeCheckRightAfterView.setText(fragment.dataHelper.brakeCheckRightAfter);
			fragment.brakeDiscCheckRightAfterView
					.setText(fragment.dataHelper.brakeDiscCheckRightAfter);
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
				fragment.engineOilView.setText(fragment.dataHelper.engineOil);
			} else {
				fragment.engineOilView.setText("/");
			}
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
			if (!"".equals(fragment.dataHelper.otherUse)
					&& fragment.dataHelper.otherUse != null) {
				fragment.otherUseView.setText(fragment.dataHelper.otherUse);
			} else {
				fragment.otherUseView.setText("/");
			}
			break;
		default:
			break;
		}
	}
}
