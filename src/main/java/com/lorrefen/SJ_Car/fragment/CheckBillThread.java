/*
 * Fetches inspection bills from the remote service on a worker thread and hands one parsed record
 * to the fragment's handler. It copies the record whose "id" equals the fragment's userId into a
 * new CarInspectionData on the fragment. It then posts that object as a what-1 message, which is
 * the code CheckInfoHandler acts on. All network and parsing work sits in one try block, so a
 * failure at any step is printed and no message is sent. The finally block runs on each path: it
 * dismisses the shared loading dialog and ends this thread's looper.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CarInspectionData;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * A one-shot worker: each instance makes a single request and then lets its thread end. A Thread
 * cannot be started twice (a second start throws IllegalThreadStateException), so each refresh
 * needs a new instance.
 */
class CheckBillThread extends Thread {

	/**
	 * The host fragment. The thread reads its networkClient, userId, handler and activity, and
	 * writes its dataHelper field from off the main thread.
	 */
	final InspectionFragment fragment;

	/**
	 * The constructor keeps the caller's map itself rather than a copy. Any entry the caller
	 * changes before the request runs is therefore sent with the changed value.
	 */
	private final Map params;

	/**
	 * Only stores the two references. No network or UI work happens until start() runs run() on
	 * the new thread.
	 */
	CheckBillThread(InspectionFragment fragment, Map params) {
		this.fragment = fragment;
		this.params = params;

	}

	/**
	 * The order of steps is request, status check, record lookup, field copy, then hand-off
	 * through the handler. An exception at any step skips everything after it except the finally
	 * block, so the dialog is still dismissed.
	 */
	@Override
	public void run() {
		// Gives this thread a Looper, so any code called below that needs one on the current
		// thread can find it. prepare throws if called twice on the same thread, which cannot
		// happen here because run executes once per thread.
		Looper.prepare();
		try {
			// A blocking call made with the params map and the fragment's activity. A null result
			// skips all parsing, and the thread goes straight to the finally block, sending
			// nothing.
			String jsonStr = fragment.networkClient.request(
					"https://www.carservice.example/index.php/appService/getCheckBill",
					params, fragment.getActivity());
			if (jsonStr != null) {
				JSONObject json = new JSONObject(jsonStr);
				// getInt throws if "response" is missing or not numeric, and that lands in the
				// catch. Only a status of exactly 1 continues; for example, a status of 0 skips
				// parsing and leaves the views unchanged.
				int status = json.getInt("response");
				if (1 == status) {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// getJSONArray throws if "return" is missing or is not an array. An empty
					// array runs the loop zero times, but the message below is still sent.
					JSONArray array = jsonObj.getJSONArray("return");
					// A fresh object replaces whatever bill the fragment held before. If no record
					// matches, the message still carries this new object with none of its fields
					// set by the loop, rather than the previous bill.
					fragment.dataHelper = new CarInspectionData();
					// Take the record whose id matches the selected one
					for (int i = 0; i < array.length(); i++) {
						// opt returns the element without conversion. The cast throws
						// ClassCastException for any element that is not an object, and that also
						// aborts into the catch.
						JSONObject jo = (JSONObject) array.opt(i);
						// Ids are compared as strings; Android's getString turns a JSON number
						// into text, so 42 becomes "42" and matches a userId of "42". A null
						// userId throws here and ends in the catch. If several records share the
						// id, each match overwrites the fields in turn and the last one wins.
						if (fragment.userId.equals(jo.getString("id"))) {
							// Customer and vehicle details, which CheckInfoHandler shows in the
							// name, phone, vin and related views. Every getString in this block
							// throws if its key is absent. That stops the copy part way, leaves
							// dataHelper partly filled and means no message is sent.
							fragment.dataHelper.name = jo.getString("name");
							fragment.dataHelper.phone = jo.getString("phone");
							fragment.dataHelper.vin = jo.getString("vin");
							fragment.dataHelper.serviceTime = jo
									.getString("service_time");
							fragment.dataHelper.carType = jo
									.getString("car_type");
							fragment.dataHelper.carPlate = jo
									.getString("car_plate");
							fragment.dataHelper.serviceCycle = jo
									.getString("service_cycle");
							fragment.dataHelper.nextServiceCycle = jo
									.getString("next_service_cycle");
							fragment.dataHelper.cusEval = jo
									.getString("cus_eval");
							fragment.dataHelper.techSign = jo
									.getString("tech_sign");
							// Consumables. These nine fields are the only ones CheckInfoHandler
							// tests for null or empty, showing "/" in their place instead of blank
							// text.
							fragment.dataHelper.engineOil = jo
									.getString("engine_oil");
							fragment.dataHelper.machineFilter = jo
									.getString("machine_filter");
							fragment.dataHelper.airFilter = jo
									.getString("air_filter");
							fragment.dataHelper.oilFilter = jo
									.getString("oil_filter");
							fragment.dataHelper.brakeOil = jo
									.getString("brake_oil");
							fragment.dataHelper.battery = jo
									.getString("battery");
							fragment.dataHelper.engineAntiwearAgent = jo
									.getString("engine_antiwear_agent");
							fragment.dataHelper.fuelAdditive = jo
									.getString("fuel_additive");
							fragment.dataHelper.otherUse = jo
									.getString("other_use");
							// Engine-bay checks. Each JSON key here is the snake_case form of its
							// field name, for example "spark_check" into sparkCheck. Renaming
							// either side breaks the copy for that item.
							fragment.dataHelper.sparkCheck = jo
									.getString("spark_check");
							fragment.dataHelper.beltCheck = jo
									.getString("belt_check");
							fragment.dataHelper.speakerCheck = jo
									.getString("speaker_check");
							fragment.dataHelper.engineAbnormalCheck = jo
									.getString("engine_abnormal_check");
							fragment.dataHelper.antifreezeCheck = jo
									.getString("antifreeze_check");
							fragment.dataHelper.brakeOilCheck = jo
									.getString("brake_oil_check");
							fragment.dataHelper.oilPipeCheck = jo
									.getString("oil_pipe_check");
							fragment.dataHelper.glassWaterCheck = jo
									.getString("glass_water_check");
							fragment.dataHelper.waterAgingCheck = jo
									.getString("water_aging_check");
							fragment.dataHelper.batteryCheck = jo
									.getString("battery_check");
							fragment.dataHelper.wiperBladeCheck = jo
									.getString("wiper_blade_check");
							fragment.dataHelper.steelJumpFireCheck = jo
									.getString("steel_jump_fire_check");
							fragment.dataHelper.glassTankCheck = jo
									.getString("glass_tank_check");
							fragment.dataHelper.wiperMotorCheck = jo
									.getString("wiper_motor_check");
							fragment.dataHelper.machineLockCheck = jo
									.getString("machine_lock_check");
							fragment.dataHelper.enginePipeCheck = jo
									.getString("engine_pipe_check");
							fragment.dataHelper.pulleyAbnormalCheck = jo
									.getString("pulley_abnormal_check");
							fragment.dataHelper.solarDoorCheck = jo
									.getString("solar_door_check");
							fragment.dataHelper.generatorCheck = jo
									.getString("generator_check");
							fragment.dataHelper.generatorBeltCheck = jo
									.getString("generator_belt_check");
							fragment.dataHelper.airBeltCheck = jo
									.getString("air_belt_check");
							fragment.dataHelper.gearboxOilCheck = jo
									.getString("gearbox_oil_check");
							fragment.dataHelper.gearboxAbnormalCheck = jo
									.getString("gearbox_abnormal_check");
							fragment.dataHelper.shockGelCheck = jo
									.getString("shock_gel_check");
							// Per-corner tire, brake and door checks, grouped by the leftfront,
							// leftafter, rightfront and rightafter key suffixes. The fields keep
							// the suffix in lower case, while CheckInfoHandler's views capitalise
							// it, for example tireTreadLeftfront is shown in
							// tireTreadLeftFrontView.
							fragment.dataHelper.tireTreadLeftfront = jo
									.getString("tire_tread_leftfront");
							fragment.dataHelper.pressureLeftfront = jo
									.getString("pressure_leftfront");
							fragment.dataHelper.tireWearCheckLeftfront = jo
									.getString("tire_wear_check_leftfront");
							fragment.dataHelper.brakeCheckLeftfront = jo
									.getString("brake_check_leftfront");
							fragment.dataHelper.brakeDiscCheckLeftfront = jo
									.getString("brake_disc_check_leftfront");
							// The left mirror key carries no front suffix, while the right one
							// does (mirror_check_rightfront). Both must match the server's key
							// names exactly or getString throws.
							fragment.dataHelper.mirrorCheckLeft = jo
									.getString("mirror_check_left");
							fragment.dataHelper.doorAbnormalCheckLeftfront = jo
									.getString("door_abnormal_check_leftfront");
							fragment.dataHelper.outerDoorCheckLeftfront = jo
									.getString("outer_door_check_leftfront");
							fragment.dataHelper.doorAbnormalCheckLeftafter = jo
									.getString("door_abnormal_check_leftafter");
							fragment.dataHelper.outerDoorCheckLeftafter = jo
									.getString("outer_door_check_leftafter");
							fragment.dataHelper.tireTreadLeftafter = jo
									.getString("tire_tread_leftafter");
							fragment.dataHelper.pressureLeftafter = jo
									.getString("pressure_leftafter");
							fragment.dataHelper.tireWearCheckLeftafter = jo
									.getString("tire_wear_check_leftafter");
							fragment.dataHelper.brakeCheckLeftafter = jo
									.getString("brake_check_leftafter");
							fragment.dataHelper.brakeDiscCheckLeftafter = jo
									.getString("brake_disc_check_leftafter");
							fragment.dataHelper.tireTreadRightfront = jo
									.getString("tire_tread_rightfront");
							fragment.dataHelper.pressureRightfront = jo
									.getString("pressure_rightfront");
							fragment.dataHelper.tireWearCheckRightfront = jo
									.getString("tire_wear_check_rightfront");
							fragment.dataHelper.brakeCheckRightfront = jo
									.getString("brake_check_rightfront");
							fragment.dataHelper.brakeDiscCheckRightfront = jo
									.getString("brake_disc_check_rightfront");
							fragment.dataHelper.mirrorCheckRightfront = jo
									.getString("mirror_check_rightfront");
							fragment.dataHelper.doorAbnormalCheckRightfront = jo
									.getString("door_abnormal_check_rightfront");
							fragment.dataHelper.outerDoorCheckRightfront = jo
									.getString("outer_door_check_rightfront");
							fragment.dataHelper.doorAbnormalCheckRightafter = jo
									.getString("door_abnormal_check_rightafter");
							fragment.dataHelper.outerDoorCheckRightafter = jo
									.getString("outer_door_check_rightafter");
							fragment.dataHelper.tireTreadRightafter = jo
									.getString("tire_tread_rightafter");
							fragment.dataHelper.pressureRightafter = jo
									.getString("pressure_rightafter");
							fragment.dataHelper.tireWearCheckRightafter = jo
									.getString("tire_wear_check_rightafter");
							fragment.dataHelper.brakeCheckRightafter = jo
									.getString("brake_check_rightafter");
							fragment.dataHelper.brakeDiscCheckRightafter = jo
									.getString("brake_disc_check_rightafter");
							// Single, non-sided checks for the roof, brake hose, controls, heating
							// and fuses. Each takes one key and fills one field.
							fragment.dataHelper.roofCheck = jo
									.getString("roof_check");
							fragment.dataHelper.roofDrainCheck = jo
									.getString("roof_drain_check");
							fragment.dataHelper.brakeHoseCheck = jo
									.getString("brake_hose_check");
							fragment.dataHelper.handBrakeCheck = jo
									.getString("hand_brake_check");
							fragment.dataHelper.controlCheck = jo
									.getString("control_check");
							fragment.dataHelper.brakeCheck = jo
									.getString("brake_check");
							fragment.dataHelper.heatSysCheck = jo
									.getString("heat_sys_check");
							fragment.dataHelper.fuseCheck = jo
									.getString("fuse_check");
							fragment.dataHelper.highBeamLeft = jo
									.getString("high_beam_left");
							fragment.dataHelper.dippBeamLeft = jo
									.getString("dipp_beam_left");
							fragment.dataHelper.reverCheckLeft = jo
									.getString("rever_check_left");
							fragment.dataHelper.interCheckFront = jo
									.getString("inter_check_front");
							// Side sets: cover_cable, glass, safe, small, steer_beam, door and
							// tire_abnormal each appear for leftfront, leftafter, rightafter and
							// rightfront. Adding an item to a set means adding its key for all
							// four suffixes here and a view line for each in CheckInfoHandler.
							fragment.dataHelper.coverCableLeftfront = jo
									.getString("cover_cable_leftfront");
							fragment.dataHelper.glassLeftfront = jo
									.getString("glass_leftfront");
							fragment.dataHelper.safeLeftfront = jo
									.getString("safe_leftfront");
							fragment.dataHelper.smallLeftfront = jo
									.getString("small_leftfront");
							fragment.dataHelper.steerBeamLeftfront = jo
									.getString("steer_beam_leftfront");
							fragment.dataHelper.doorLeftfront = jo
									.getString("door_leftfront");
							fragment.dataHelper.tireAbnormalLeftfront = jo
									.getString("tire_abnormal_leftfront");
							fragment.dataHelper.trunkCheck = jo
									.getString("trunk_check");
							fragment.dataHelper.outletCheckCold = jo
									.getString("outlet_check_cold");
							fragment.dataHelper.coverCableLeftafter = jo
									.getString("cover_cable_leftafter");
							fragment.dataHelper.glassLeftafter = jo
									.getString("glass_leftafter");
							fragment.dataHelper.safeLeftafter = jo
									.getString("safe_leftafter");
							fragment.dataHelper.smallLeftafter = jo
									.getString("small_leftafter");
							fragment.dataHelper.steerBeamLeftafter = jo
									.getString("steer_beam_leftafter");
							fragment.dataHelper.doorLeftafter = jo
									.getString("door_leftafter");
							fragment.dataHelper.tireAbnormalLeftafter = jo
									.getString("tire_abnormal_leftafter");
							fragment.dataHelper.outletCheckWarm = jo
									.getString("outlet_check_warm");
							fragment.dataHelper.coverCableRightafter = jo
									.getString("cover_cable_rightafter");
							fragment.dataHelper.glassRightafter = jo
									.getString("glass_rightafter");
							fragment.dataHelper.safeRightafter = jo
									.getString("safe_rightafter");
							fragment.dataHelper.smallRightafter = jo
									.getString("small_rightafter");
							fragment.dataHelper.steerBeamRightafter = jo
									.getString("steer_beam_rightafter");
							fragment.dataHelper.doorRightafter = jo
									.getString("door_rightafter");
							fragment.dataHelper.tireAbnormalRightafter = jo
									.getString("tire_abnormal_rightafter");
							// Single items placed between the side sets; they follow the same
							// key-to-field naming as the rest.
							fragment.dataHelper.clutchCheck = jo
									.getString("clutch_check");
							fragment.dataHelper.gearCheck = jo
									.getString("gear_check");
							fragment.dataHelper.directionMachineCheck = jo
									.getString("direction_machine_check");
							fragment.dataHelper.assemSwitchCheck = jo
									.getString("assem_switch_check");
							fragment.dataHelper.steerForwardCheck = jo
									.getString("steer_forward_check");
							fragment.dataHelper.outletRegulaCheck = jo
									.getString("outlet_regula_check");
							fragment.dataHelper.conditionerCheck = jo
									.getString("conditioner_check");
							fragment.dataHelper.engineIdleCheck = jo
									.getString("engine_idle_check");
							fragment.dataHelper.highBeamRight = jo
									.getString("high_beam_right");
							fragment.dataHelper.dippBeamRight = jo
									.getString("dipp_beam_right");
							fragment.dataHelper.reverCheckRight = jo
									.getString("rever_check_right");
							fragment.dataHelper.interCheckAfter = jo
									.getString("inter_check_after");
							fragment.dataHelper.coverCableRightfront = jo
									.getString("cover_cable_rightfront");
							fragment.dataHelper.glassRightfront = jo
									.getString("glass_rightfront");
							fragment.dataHelper.safeRightfront = jo
									.getString("safe_rightfront");
							fragment.dataHelper.smallRightfront = jo
									.getString("small_rightfront");
							fragment.dataHelper.steerBeamRightfront = jo
									.getString("steer_beam_rightfront");
							fragment.dataHelper.doorRightfront = jo
									.getString("door_rightfront");
							fragment.dataHelper.tireAbnormalRightfront = jo
									.getString("tire_abnormal_rightfront");
							// Chassis items: steer_dev, balance and brake_pipe each appear for all
							// four suffixes, mixed in with single items such as exh_pipe and
							// rubber_front.
							fragment.dataHelper.oilSpillCheck = jo
									.getString("oil_spill_check");
							fragment.dataHelper.shockAbsorberSel = jo
									.getString("shock_absorber_sel");
							fragment.dataHelper.steerDevLeftfront = jo
									.getString("steer_dev_leftfront");
							fragment.dataHelper.balanceLeftfront = jo
									.getString("balance_leftfront");
							fragment.dataHelper.brakePipeLeftfront = jo
									.getString("brake_pipe_leftfront");
							fragment.dataHelper.exhPipe = jo
									.getString("exh_pipe");
							fragment.dataHelper.rubberFront = jo
									.getString("rubber_front");
							fragment.dataHelper.steerDevLeftafter = jo
									.getString("steer_dev_leftafter");
							fragment.dataHelper.balanceLeftafter = jo
									.getString("balance_leftafter");
							fragment.dataHelper.brakePipeLeftafter = jo
									.getString("brake_pipe_leftafter");
							fragment.dataHelper.axisCheck = jo
									.getString("axis_check");
							fragment.dataHelper.rubberCage = jo
									.getString("rubber_cage");
							fragment.dataHelper.steerDevRightafter = jo
									.getString("steer_dev_rightafter");
							fragment.dataHelper.balanceRightafter = jo
									.getString("balance_rightafter");
							fragment.dataHelper.brakePipeRightafter = jo
									.getString("brake_pipe_rightafter");
							fragment.dataHelper.aircondCheck = jo
									.getString("aircond_check");
							fragment.dataHelper.rubberTail = jo
									.getString("rubber_tail");
							fragment.dataHelper.steerDevRightfront = jo
									.getString("steer_dev_rightfront");
							fragment.dataHelper.balanceRightfront = jo
									.getString("balance_rightfront");
							fragment.dataHelper.brakePipeRightfront = jo
									.getString("brake_pipe_rightfront");
							// System-level checks, which end the copy. A missing key here aborts
							// just like one earlier, so every key in the record must be present
							// for the hand-off to happen.
							fragment.dataHelper.instruCheck = jo
									.getString("instru_check");
							fragment.dataHelper.engineSysCheck = jo
									.getString("engine_sys_check");
							fragment.dataHelper.gearSysCheck = jo
									.getString("gear_sys_check");
							fragment.dataHelper.brakeSysCheck = jo
									.getString("brake_sys_check");
							fragment.dataHelper.airbagSysCheck = jo
									.getString("airbag_sys_check");
							fragment.dataHelper.instruSysCheck = jo
									.getString("instru_sys_check");
							fragment.dataHelper.airHeatSysCheck = jo
									.getString("air_heat_sys_check");
							fragment.dataHelper.centralLockSysCheck = jo
									.getString("central_lock_sys_check");
							fragment.dataHelper.centerModCheck = jo
									.getString("center_mod_check");
							fragment.dataHelper.theftSysCheck = jo
									.getString("theft_sys_check");
							fragment.dataHelper.radioSys = jo
									.getString("radio_sys");
							fragment.dataHelper.interControlCheck = jo
									.getString("inter_control_check");
							fragment.dataHelper.steerSysCheck = jo
									.getString("steer_sys_check");
							fragment.dataHelper.centralEleEquip = jo
									.getString("central_ele_equip");
							fragment.dataHelper.driveSysCheck = jo
									.getString("drive_sys_check");
							fragment.dataHelper.naviSysCheck = jo
									.getString("navi_sys_check");
							fragment.dataHelper.clutchSysCheck = jo
									.getString("clutch_sys_check");
							fragment.dataHelper.steerPowerSys = jo
									.getString("steer_power_sys");
							fragment.dataHelper.suspenSysCheck = jo
									.getString("suspen_sys_check");
							fragment.dataHelper.auxiHeatSys = jo
									.getString("auxi_heat_sys");
							fragment.dataHelper.distanceConSys = jo
									.getString("distance_con_sys");
							fragment.dataHelper.eleSunControl = jo
									.getString("ele_sun_control");
							fragment.dataHelper.leftHeadControl = jo
									.getString("left_head_control");
							fragment.dataHelper.rightHeadControl = jo
									.getString("right_head_control");
							fragment.dataHelper.autoLightSwitch = jo
									.getString("auto_light_switch");
							fragment.dataHelper.eleDriveSys = jo
									.getString("ele_drive_sys");
							fragment.dataHelper.parkAuxiSys = jo
									.getString("park_auxi_sys");
							fragment.dataHelper.driverSeat = jo
									.getString("driver_seat");
							fragment.dataHelper.casoPumpSys = jo
									.getString("caso_pump_sys");
							fragment.dataHelper.rangeControl = jo
									.getString("range_control");
							fragment.dataHelper.presCheck = jo
									.getString("pres_check");
							fragment.dataHelper.brakeRegCheck = jo
									.getString("brake_reg_check");
							fragment.dataHelper.disControlCheck = jo
									.getString("dis_control_check");
							fragment.dataHelper.phoneCheck = jo
									.getString("phone_check");
							fragment.dataHelper.beltTenCheck = jo
									.getString("belt_ten_check");
							fragment.dataHelper.eleDeviceCheck = jo
									.getString("ele_device_check");
							fragment.dataHelper.gatewayCheck = jo
									.getString("gateway_check");
							fragment.dataHelper.eleCentralSys = jo
									.getString("ele_central_sys");
							fragment.dataHelper.voiceConSys = jo
									.getString("voice_con_sys");
							fragment.dataHelper.frameSys = jo
									.getString("frame_sys");
						}
					}
					// Reached only when the status was 1 and every lookup in any matched record
					// succeeded. obtainMessage takes a pooled Message whose target is this
					// handler, so the receiving code runs on the handler's thread, not on this
					// worker.
					Message message = fragment.handler.obtainMessage();
					// Code 1 is the only case CheckInfoHandler handles; it ignores any other
					// value.
					message.what = 1;
					// The same object just stored in fragment.dataHelper; the receiver reads it
					// back from message.obj.
					message.obj = fragment.dataHelper;
					fragment.handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			// Failures are only printed. The UI gets no message, so every view keeps its previous
			// text.
			e.printStackTrace();
		} finally {
			// Runs on each path, including a null response, a status other than 1 and exceptions,
			// so the loading dialog is hidden after every request attempt.
			LoadingDialogManager.getInstance().dismissLoading();
			// Quitting before loop makes loop return at once instead of waiting for messages, so
			// the thread can end. Calling loop first would leave the thread blocked in loop with
			// nothing to stop it. myLooper is non-null here because prepare ran at the start of
			// run.
			Looper.myLooper().quit();
			Looper.loop();
		}

	}
}
