/*
 * Fetches the list of check bills on its own worker thread, picks the record whose "id" equals the
 * fragment's car id, and copies that record's fields into a new inspection data object on the
 * fragment. On success the object is stored in fragment.inspectionData and also sent to
 * fragment.handler as a message with what 1. On a null reply, a response code other than 1, no
 * matching record or an exception, the fragment keeps or gets back its earlier object and nothing
 * is sent. Whatever the outcome, the thread dismisses the shared loading dialog and quits its own
 * looper before it ends.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.Map;

import app.model.CarInspectionData;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the check bills, fills the fragment's inspection data from the record
 * matching its car id and posts it to the fragment's handler.
 */
class CheckBillLoader extends Thread {

    /**
     * The fragment supplies reportClient, carId, handler and getActivity() and holds the result in
     * inspectionData. This thread reads, replaces and may restore that field, so it is the state
     * the loader and the fragment share.
     */
    final CheckBillFragment fragment;
    /**
     * Passed unchanged as the request parameters and otherwise never read here. Only the reference
     * is kept, so changes made to the map before the request call are seen by that call.
     */
    private final Map params;

    /**
     * Only stores the two references. Nothing is fetched until the thread is started, and run does
     * all the work on that new thread.
     */
    CheckBillLoader(CheckBillFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Every exit after Looper.prepare, including the early returns, passes through the finally
     * block. So the loading dialog is dismissed and the looper quit whether the load succeeds,
     * finds nothing or throws. The fragment's data changes only when a record matches; in every
     * other case it ends as it was before run.
     */
    @Override
    public void run() {
        // Gives this worker thread its own looper and message queue, which anything run here that
        // needs a looper on the current thread will use. prepare() sits outside the try and throws
        // if the current thread already has a looper, so run must execute on this new thread via
        // start(). A throw here skips the finally block and the dialog stays up.
        Looper.prepare();
        // Captured before the request so that every failure path below can restore exactly the
        // object the fragment had, even after it has been replaced.
        CarInspectionData previous = fragment.inspectionData;
        try {
            // Blocks this worker thread until the call returns. The activity passed in is whatever
            // the fragment returns at this moment.
            String jsonStr = fragment.reportClient.request("https://www.carservice.example/index.php/appService/getCheckBill", params, fragment.getActivity());
            // A null reply ends the load with the fragment's data untouched and no message sent.
            // The return still runs the finally block.
            if (jsonStr == null)
                return;
            // getInt throws a JSONException if the reply is not a JSON object or has no "response"
            // value readable as an int. The catch then restores the previous data.
            int response = new JSONObject(jsonStr).getInt("response");
            // Only code 1 proceeds. Any other code, for example 0, leaves inspectionData as it
            // was, sends nothing and logs nothing.
            if (1 == response) {
                // Parses the reply a second time instead of reusing the object from the check
                // above. A missing or non-array "return" throws and falls to the catch.
                JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("return");
                // The object is replaced before the scan. If no record matches carId, or the scan
                // throws partway, the previous object is put back and no message is sent.
                fragment.inspectionData = new CarInspectionData();
                // Records whether any entry matched, since the loop keeps going past the first
                // match and the outcome is decided only after the scan. An empty array leaves it
                // false, which restores the previous data.
                boolean found = false;
                // The scan does not stop at a match, so entries that share an id fill the same new
                // object in turn and the later entry's values win. For example, with two entries
                // of id "7" whose names are "A" and then "B", and carId "7", name ends as "B".
                for (int i = 0; i < jsonArray.length(); i++) {
                    // opt returns the raw element. Any element that is not a JSON object, such as
                    // a plain string, makes the cast throw ClassCastException. That aborts the
                    // whole load through the catch, even if a matching entry comes later.
                    JSONObject object = (JSONObject) jsonArray.opt(i);
                    // Compares as strings with carId on the left, so carId must be non-null; a
                    // null carId throws NullPointerException and the previous data is restored.
                    // Any entry without an "id" key also throws here, before its other fields are
                    // looked at.
                    if (fragment.carId.equals(object.getString("id"))){
                        // Each getString throws a JSONException if its key is absent from the
                        // matching entry. Fields are copied in this order, so one missing key,
                        // however late, discards every field already copied. The catch puts back
                        // the previous object and no message is sent. Values are stored with no
                        // check of their content.
                        fragment.inspectionData.name = object.getString("name");
                        fragment.inspectionData.phone = object.getString("phone");
                        fragment.inspectionData.vin = object.getString("vin");
                        fragment.inspectionData.serviceTime = object.getString("service_time");
                        fragment.inspectionData.carType = object.getString("car_type");
                        fragment.inspectionData.carPlate = object.getString("car_plate");
                        fragment.inspectionData.serviceCycle = object.getString("service_cycle");
                        fragment.inspectionData.nextServiceCycle = object.getString("next_service_cycle");
                        fragment.inspectionData.cusEval = object.getString("cus_eval");
                        fragment.inspectionData.techSign = object.getString("tech_sign");
                        fragment.inspectionData.engineOil = object.getString("engine_oil");
                        fragment.inspectionData.machineFilter = object.getString("machine_filter");
                        fragment.inspectionData.airFilter = object.getString("air_filter");
                        fragment.inspectionData.oilFilter = object.getString("oil_filter");
                        fragment.inspectionData.brakeOil = object.getString("brake_oil");
                        fragment.inspectionData.battery = object.getString("battery");
                        fragment.inspectionData.engineAntiwearAgent = object.getString("engine_antiwear_agent");
                        fragment.inspectionData.fuelAdditive = object.getString("fuel_additive");
                        fragment.inspectionData.otherUse = object.getString("other_use");
                        fragment.inspectionData.sparkCheck = object.getString("spark_check");
                        fragment.inspectionData.beltCheck = object.getString("belt_check");
                        fragment.inspectionData.speakerCheck = object.getString("speaker_check");
                        fragment.inspectionData.engineAbnormalCheck = object.getString("engine_abnormal_check");
                        fragment.inspectionData.antifreezeCheck = object.getString("antifreeze_check");
                        fragment.inspectionData.brakeOilCheck = object.getString("brake_oil_check");
                        fragment.inspectionData.oilPipeCheck = object.getString("oil_pipe_check");
                        fragment.inspectionData.glassWaterCheck = object.getString("glass_water_check");
                        fragment.inspectionData.waterAgingCheck = object.getString("water_aging_check");
                        fragment.inspectionData.batteryCheck = object.getString("battery_check");
                        fragment.inspectionData.wiperBladeCheck = object.getString("wiper_blade_check");
                        fragment.inspectionData.steelJumpFireCheck = object.getString("steel_jump_fire_check");
                        fragment.inspectionData.glassTankCheck = object.getString("glass_tank_check");
                        fragment.inspectionData.wiperMotorCheck = object.getString("wiper_motor_check");
                        fragment.inspectionData.machineLockCheck = object.getString("machine_lock_check");
                        fragment.inspectionData.enginePipeCheck = object.getString("engine_pipe_check");
                        fragment.inspectionData.pulleyAbnormalCheck = object.getString("pulley_abnormal_check");
                        fragment.inspectionData.solarDoorCheck = object.getString("solar_door_check");
                        fragment.inspectionData.generatorCheck = object.getString("generator_check");
                        fragment.inspectionData.generatorBeltCheck = object.getString("generator_belt_check");
                        fragment.inspectionData.airBeltCheck = object.getString("air_belt_check");
                        fragment.inspectionData.gearboxOilCheck = object.getString("gearbox_oil_check");
                        fragment.inspectionData.gearboxAbnormalCheck = object.getString("gearbox_abnormal_check");
                        fragment.inspectionData.shockGelCheck = object.getString("shock_gel_check");
                        // Per-wheel and per-door keys carry the suffixes leftfront, leftafter,
                        // rightfront and rightafter, which reappear in the field names as
                        // Leftfront and so on. Each key must match the server's name exactly,
                        // spelling included.
                        fragment.inspectionData.tireTreadLeftfront = object.getString("tire_tread_leftfront");
                        fragment.inspectionData.pressureLeftfront = object.getString("pressure_leftfront");
                        fragment.inspectionData.tireWearCheckLeftfront = object.getString("tire_wear_check_leftfront");
                        fragment.inspectionData.brakeCheckLeftfront = object.getString("brake_check_leftfront");
                        fragment.inspectionData.brakeDiscCheckLeftfront = object.getString("brake_disc_check_leftfront");
                        // The left mirror key ends in plain "left", while the right mirror below
                        // is read from "mirror_check_rightfront". Both are read exactly as
                        // written.
                        fragment.inspectionData.mirrorCheckLeft = object.getString("mirror_check_left");
                        fragment.inspectionData.doorAbnormalCheckLeftfront = object.getString("door_abnormal_check_leftfront");
                        fragment.inspectionData.outerDoorCheckLeftfront = object.getString("outer_door_check_leftfront");
                        fragment.inspectionData.doorAbnormalCheckLeftafter = object.getString("door_abnormal_check_leftafter");
                        fragment.inspectionData.outerDoorCheckLeftafter = object.getString("outer_door_check_leftafter");
                        fragment.inspectionData.tireTreadLeftafter = object.getString("tire_tread_leftafter");
                        fragment.inspectionData.pressureLeftafter = object.getString("pressure_leftafter");
                        fragment.inspectionData.tireWearCheckLeftafter = object.getString("tire_wear_check_leftafter");
                        fragment.inspectionData.brakeCheckLeftafter = object.getString("brake_check_leftafter");
                        fragment.inspectionData.brakeDiscCheckLeftafter = object.getString("brake_disc_check_leftafter");
                        fragment.inspectionData.tireTreadRightfront = object.getString("tire_tread_rightfront");
                        fragment.inspectionData.pressureRightfront = object.getString("pressure_rightfront");
                        fragment.inspectionData.tireWearCheckRightfront = object.getString("tire_wear_check_rightfront");
                        fragment.inspectionData.brakeCheckRightfront = object.getString("brake_check_rightfront");
                        fragment.inspectionData.brakeDiscCheckRightfront = object.getString("brake_disc_check_rightfront");
                        fragment.inspectionData.mirrorCheckRightfront = object.getString("mirror_check_rightfront");
                        fragment.inspectionData.doorAbnormalCheckRightfront = object.getString("door_abnormal_check_rightfront");
                        fragment.inspectionData.outerDoorCheckRightfront = object.getString("outer_door_check_rightfront");
                        fragment.inspectionData.doorAbnormalCheckRightafter = object.getString("door_abnormal_check_rightafter");
                        fragment.inspectionData.outerDoorCheckRightafter = object.getString("outer_door_check_rightafter");
                        fragment.inspectionData.tireTreadRightafter = object.getString("tire_tread_rightafter");
                        fragment.inspectionData.pressureRightafter = object.getString("pressure_rightafter");
                        fragment.inspectionData.tireWearCheckRightafter = object.getString("tire_wear_check_rightafter");
                        fragment.inspectionData.brakeCheckRightafter = object.getString("brake_check_rightafter");
                        fragment.inspectionData.brakeDiscCheckRightafter = object.getString("brake_disc_check_rightafter");
                        fragment.inspectionData.roofCheck = object.getString("roof_check");
                        fragment.inspectionData.roofDrainCheck = object.getString("roof_drain_check");
                        fragment.inspectionData.brakeHoseCheck = object.getString("brake_hose_check");
                        fragment.inspectionData.handBrakeCheck = object.getString("hand_brake_check");
                        fragment.inspectionData.controlCheck = object.getString("control_check");
                        fragment.inspectionData.brakeCheck = object.getString("brake_check");
                        fragment.inspectionData.heatSysCheck = object.getString("heat_sys_check");
                        fragment.inspectionData.fuseCheck = object.getString("fuse_check");
                        // The lamp checks use plain left and right suffixes, unlike the wheel and
                        // door keys above.
                        fragment.inspectionData.highBeamLeft = object.getString("high_beam_left");
                        fragment.inspectionData.dippBeamLeft = object.getString("dipp_beam_left");
                        fragment.inspectionData.reverCheckLeft = object.getString("rever_check_left");
                        fragment.inspectionData.interCheckFront = object.getString("inter_check_front");
                        fragment.inspectionData.coverCableLeftfront = object.getString("cover_cable_leftfront");
                        fragment.inspectionData.glassLeftfront = object.getString("glass_leftfront");
                        fragment.inspectionData.safeLeftfront = object.getString("safe_leftfront");
                        fragment.inspectionData.smallLeftfront = object.getString("small_leftfront");
                        fragment.inspectionData.steerBeamLeftfront = object.getString("steer_beam_leftfront");
                        fragment.inspectionData.doorLeftfront = object.getString("door_leftfront");
                        fragment.inspectionData.tireAbnormalLeftfront = object.getString("tire_abnormal_leftfront");
                        fragment.inspectionData.trunkCheck = object.getString("trunk_check");
                        fragment.inspectionData.outletCheckCold = object.getString("outlet_check_cold");
                        fragment.inspectionData.coverCableLeftafter = object.getString("cover_cable_leftafter");
                        fragment.inspectionData.glassLeftafter = object.getString("glass_leftafter");
                        fragment.inspectionData.safeLeftafter = object.getString("safe_leftafter");
                        fragment.inspectionData.smallLeftafter = object.getString("small_leftafter");
                        fragment.inspectionData.steerBeamLeftafter = object.getString("steer_beam_leftafter");
                        fragment.inspectionData.doorLeftafter = object.getString("door_leftafter");
                        fragment.inspectionData.tireAbnormalLeftafter = object.getString("tire_abnormal_leftafter");
                        fragment.inspectionData.outletCheckWarm = object.getString("outlet_check_warm");
                        fragment.inspectionData.coverCableRightafter = object.getString("cover_cable_rightafter");
                        fragment.inspectionData.glassRightafter = object.getString("glass_rightafter");
                        fragment.inspectionData.safeRightafter = object.getString("safe_rightafter");
                        fragment.inspectionData.smallRightafter = object.getString("small_rightafter");
                        fragment.inspectionData.steerBeamRightafter = object.getString("steer_beam_rightafter");
                        fragment.inspectionData.doorRightafter = object.getString("door_rightafter");
                        fragment.inspectionData.tireAbnormalRightafter = object.getString("tire_abnormal_rightafter");
                        fragment.inspectionData.clutchCheck = object.getString("clutch_check");
                        fragment.inspectionData.gearCheck = object.getString("gear_check");
                        fragment.inspectionData.directionMachineCheck = object.getString("direction_machine_check");
                        fragment.inspectionData.assemSwitchCheck = object.getString("assem_switch_check");
                        fragment.inspectionData.steerForwardCheck = object.getString("steer_forward_check");
                        fragment.inspectionData.outletRegulaCheck = object.getString("outlet_regula_check");
                        fragment.inspectionData.conditionerCheck = object.getString("conditioner_check");
                        fragment.inspectionData.engineIdleCheck = object.getString("engine_idle_check");
                        // The right-side lamp keys repeat the left-side ones read above, with a
                        // right suffix.
                        fragment.inspectionData.highBeamRight = object.getString("high_beam_right");
                        fragment.inspectionData.dippBeamRight = object.getString("dipp_beam_right");
                        fragment.inspectionData.reverCheckRight = object.getString("rever_check_right");
                        fragment.inspectionData.interCheckAfter = object.getString("inter_check_after");
                        fragment.inspectionData.coverCableRightfront = object.getString("cover_cable_rightfront");
                        fragment.inspectionData.glassRightfront = object.getString("glass_rightfront");
                        fragment.inspectionData.safeRightfront = object.getString("safe_rightfront");
                        fragment.inspectionData.smallRightfront = object.getString("small_rightfront");
                        fragment.inspectionData.steerBeamRightfront = object.getString("steer_beam_rightfront");
                        fragment.inspectionData.doorRightfront = object.getString("door_rightfront");
                        fragment.inspectionData.tireAbnormalRightfront = object.getString("tire_abnormal_rightfront");
                        fragment.inspectionData.oilSpillCheck = object.getString("oil_spill_check");
                        fragment.inspectionData.shockAbsorberSel = object.getString("shock_absorber_sel");
                        fragment.inspectionData.steerDevLeftfront = object.getString("steer_dev_leftfront");
                        fragment.inspectionData.balanceLeftfront = object.getString("balance_leftfront");
                        fragment.inspectionData.brakePipeLeftfront = object.getString("brake_pipe_leftfront");
                        fragment.inspectionData.exhPipe = object.getString("exh_pipe");
                        fragment.inspectionData.rubberFront = object.getString("rubber_front");
                        fragment.inspectionData.steerDevLeftafter = object.getString("steer_dev_leftafter");
                        fragment.inspectionData.balanceLeftafter = object.getString("balance_leftafter");
                        fragment.inspectionData.brakePipeLeftafter = object.getString("brake_pipe_leftafter");
                        fragment.inspectionData.axisCheck = object.getString("axis_check");
                        fragment.inspectionData.rubberCage = object.getString("rubber_cage");
                        fragment.inspectionData.steerDevRightafter = object.getString("steer_dev_rightafter");
                        fragment.inspectionData.balanceRightafter = object.getString("balance_rightafter");
                        fragment.inspectionData.brakePipeRightafter = object.getString("brake_pipe_rightafter");
                        fragment.inspectionData.aircondCheck = object.getString("aircond_check");
                        fragment.inspectionData.rubberTail = object.getString("rubber_tail");
                        fragment.inspectionData.steerDevRightfront = object.getString("steer_dev_rightfront");
                        fragment.inspectionData.balanceRightfront = object.getString("balance_rightfront");
                        fragment.inspectionData.brakePipeRightfront = object.getString("brake_pipe_rightfront");
                        fragment.inspectionData.instruCheck = object.getString("instru_check");
                        fragment.inspectionData.engineSysCheck = object.getString("engine_sys_check");
                        fragment.inspectionData.gearSysCheck = object.getString("gear_sys_check");
                        fragment.inspectionData.brakeSysCheck = object.getString("brake_sys_check");
                        // From here on, the keys name whole systems and controls rather than
                        // single parts. They are copied the same way as the fields above, with no
                        // check of their values.
                        fragment.inspectionData.airbagSysCheck = object.getString("airbag_sys_check");
                        fragment.inspectionData.instruSysCheck = object.getString("instru_sys_check");
                        fragment.inspectionData.airHeatSysCheck = object.getString("air_heat_sys_check");
                        fragment.inspectionData.centralLockSysCheck = object.getString("central_lock_sys_check");
                        fragment.inspectionData.centerModCheck = object.getString("center_mod_check");
                        fragment.inspectionData.theftSysCheck = object.getString("theft_sys_check");
                        fragment.inspectionData.radioSys = object.getString("radio_sys");
                        fragment.inspectionData.interControlCheck = object.getString("inter_control_check");
                        fragment.inspectionData.steerSysCheck = object.getString("steer_sys_check");
                        fragment.inspectionData.centralEleEquip = object.getString("central_ele_equip");
                        fragment.inspectionData.driveSysCheck = object.getString("drive_sys_check");
                        fragment.inspectionData.naviSysCheck = object.getString("navi_sys_check");
                        fragment.inspectionData.clutchSysCheck = object.getString("clutch_sys_check");
                        fragment.inspectionData.steerPowerSys = object.getString("steer_power_sys");
                        fragment.inspectionData.suspenSysCheck = object.getString("suspen_sys_check");
                        fragment.inspectionData.auxiHeatSys = object.getString("auxi_heat_sys");
                        fragment.inspectionData.distanceConSys = object.getString("distance_con_sys");
                        fragment.inspectionData.eleSunControl = object.getString("ele_sun_control");
                        fragment.inspectionData.leftHeadControl = object.getString("left_head_control");
                        fragment.inspectionData.rightHeadControl = object.getString("right_head_control");
                        fragment.inspectionData.autoLightSwitch =object.getString("auto_light_switch");
                        fragment.inspectionData.eleDriveSys = object.getString("ele_drive_sys");
                        fragment.inspectionData.parkAuxiSys = object.getString("park_auxi_sys");
                        fragment.inspectionData.driverSeat = object.getString("driver_seat");
                        fragment.inspectionData.casoPumpSys = object.getString("caso_pump_sys");
                        fragment.inspectionData.rangeControl = object.getString("range_control");
                        fragment.inspectionData.presCheck = object.getString("pres_check");
                        fragment.inspectionData.brakeRegCheck = object.getString("brake_reg_check");
                        fragment.inspectionData.disControlCheck = object.getString("dis_control_check");
                        fragment.inspectionData.phoneCheck = object.getString("phone_check");
                        fragment.inspectionData.beltTenCheck = object.getString("belt_ten_check");
                        fragment.inspectionData.eleDeviceCheck = object.getString("ele_device_check");
                        fragment.inspectionData.gatewayCheck = object.getString("gateway_check");
                        fragment.inspectionData.eleCentralSys = object.getString("ele_central_sys");
                        fragment.inspectionData.voiceConSys = object.getString("voice_con_sys");
                        fragment.inspectionData.frameSys = object.getString("frame_sys");
                        // Set only after every field of this entry was read. So found is true only
                        // when at least one matching entry was copied in full; a throw earlier in
                        // the entry never reaches here.
                        found = true;
                    }
                }
                // With no match, the new object is dropped and the previous one restored. The
                // return leaves the fragment as it was and still passes through the finally block.
                if (!found) {
                    fragment.inspectionData = previous;
                    return;
                }
                // obtainMessage takes a message from the global pool with its target set to
                // fragment.handler, so sendMessage below delivers it there.
                Message messageA = fragment.handler.obtainMessage();
                // 1 is the code the handler has to recognise as a completed load; this class sends
                // no other code.
                messageA.what = 1;
                // The message carries the same instance now held in fragment.inspectionData, not a
                // copy, so the handler and the fragment see one object.
                messageA.obj = fragment.inspectionData;
                // Enqueues the message on the handler's looper and returns at once. The message is
                // handled later on that looper's thread, possibly after the dialog is dismissed
                // below.
                fragment.handler.sendMessage(messageA);
            }
        } catch (Exception e) {
            // The stack trace is the only record of the failure: no message goes to the handler
            // and the user is shown nothing.
            e.printStackTrace();
            // Covers any Exception after previous was captured: whatever request throws, plus the
            // JSONException, ClassCastException and NullPointerException cases above. It puts back
            // the object the fragment had before run.
            fragment.inspectionData = previous;
        } finally {
            // Runs on this worker thread on every exit after prepare, including the null, non-1
            // and no-match returns. On success it runs after the message has been sent.
            LoadingDialogManager.getInstance().dismissLoading();
            // loop() keeps this thread processing its own queue until its looper is quit. The
            // looper is quit first, so loop() returns and run ends.
            Looper.myLooper().quit();
            // quit() also discards any messages still pending in this thread's queue. So anything
            // posted to this looper during run is dropped without being handled.
            Looper.loop();
        }
    }
}
