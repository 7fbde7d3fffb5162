/*
 * Wraps AppointmentsApi calls as RxJava Singles for the UI. Each call passes the stored session
 * id, runs the request on the io scheduler and delivers the result on the Android main thread,
 * either through BaseManager.sendFromUi or an explicit subscribeOn/observeOn. List responses are
 * unwrapped by contentOrEmpty, so null content becomes an empty list. Calls whose reply is a
 * ResponseBody map success to true. getSpecialitiesWithAppointments chains two requests and
 * attaches each appointment to its speciality.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.api.AppointmentsApi;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.appointment.DoctorSpeciality;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;
import io.torbenia.pandoratest.model.appointment.Prescription;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.model.appointment.Schedule;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class AppointmentsManager extends BaseManager {
    private AppointmentsApi mAppointmentsApi;

    public AppointmentsManager(DataStorage dataStorage,
                               AppointmentsApi appointmentsApi) {
        super(dataStorage);
        this.mAppointmentsApi = appointmentsApi;
    }


    public Single<List<DoctorAppointment>> getAppointments() {
        // Single.fromObservable signals an error if the API observable completes with no item or
        // emits more than one.
        return Single.fromObservable(mAppointmentsApi.getAppointments(getSessionId())).map(
                (Function<ListResponse<DoctorAppointment>, List<DoctorAppointment>>) AppointmentsManager::contentOrEmpty)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<Referral>> getReferrals() {
        return Single.fromObservable(mAppointmentsApi.getReferrals(getSessionId())).map(
                (Function<ListResponse<Referral>, List<Referral>>) AppointmentsManager::contentOrEmpty)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> cancelAppointment(long appointmentId) {
        // The response body is discarded, so the Single emits true on success; a failed request
        // arrives as an error, never as false.
        return Single.fromObservable(mAppointmentsApi.cancelAppointment(getSessionId(), appointmentId)
        ).map((Function<ResponseBody, Boolean>) responseBody -> true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<DoctorSpeciality>> getSpecialitiesWithAppointments() {
        // Loads the specialities and indexes them with toMap by id, where a later duplicate id
        // replaces an earlier one. Only then does it load the appointments and attach each one to
        // the matching speciality. The result is every speciality, including those with no
        // appointments, in the hash map's order rather than the server's. For example,
        // specialities 1 and 2 with appointments for 2, 2 and 7 give speciality 2 two
        // appointments, speciality 1 none, and the appointment for 7 is dropped.
        return mAppointmentsApi.getSpecialities(getSessionId()).subscribeOn(Schedulers.io()).map(AppointmentsManager::contentOrEmpty).flatMap(Observable::fromIterable).toMap(DoctorSpeciality::getId).flatMap(map ->
                mAppointmentsApi.getAppointments(getSessionId()).subscribeOn(Schedulers.io()).map(AppointmentsManager::contentOrEmpty).flatMap(Observable::fromIterable).doOnNext(appointment -> {
                    // Mutates the speciality objects held in the map, so the returned values carry
                    // the appointments.
                    DoctorSpeciality speciality = map.get(appointment.getSpecialityId());
                    if (speciality != null) {
                        speciality.addAppointment(appointment);
                    }
                }).toList().<List<DoctorSpeciality>>map(appointments -> new ArrayList<>(map.values()))
        ).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<MedicalOrganization>> getDoctorsBySpeciality(long specialityId) {
        // Uses the Observable overload of sendFromUi, which also requires the API observable to
        // emit exactly one item.
        return sendFromUi(mAppointmentsApi.getDoctorsBySpeciality(getSessionId(), specialityId)
                .map((Function<ListResponse<MedicalOrganization>, List<MedicalOrganization>>) AppointmentsManager::contentOrEmpty));
    }

    public Single<List<MedicalOrganization>> getDoctorsByReferral(long specialityId, long referralId) {
        return sendFromUi(mAppointmentsApi.getDoctorsByReferral(getSessionId(), specialityId, referralId)
                .map((Function<ListResponse<MedicalOrganization>, List<MedicalOrganization>>) AppointmentsManager::contentOrEmpty));
    }

    public Single<Schedule> getSchedule(long doctorId, long medicalOrganizationId) {
        return sendFromUi(mAppointmentsApi.getSchedule(getSessionId(), doctorId, medicalOrganizationId));
    }

    public Single<Schedule> getScheduleByReferral(long referralId, long specialityId, long medicalOrganizationId) {
        return sendFromUi(mAppointmentsApi.getScheduleByReferral(getSessionId(), referralId, specialityId, medicalOrganizationId));
    }

    public Single<Schedule> getScheduleByAppointment(long appointmentId, long specialityId, long medicalOrganizationId) {
        return sendFromUi(mAppointmentsApi.getScheduleByAppointment(getSessionId(), appointmentId, specialityId, medicalOrganizationId));
    }

    /**
     * This overload also sends the referral id, alongside the appointment id.
     */
    public Single<Schedule> getScheduleByAppointment(long referralId, long appointmentId, long specialityId, long medicalOrganizationId) {
        return sendFromUi(mAppointmentsApi.getScheduleByAppointment(getSessionId(), referralId, appointmentId, specialityId, medicalOrganizationId));
    }

    public Single<DoctorAppointment> createAppointment(Date date, DoctorAppointment slot, long medicalOrganizationId) {
        return sendFromUi(mAppointmentsApi.createAppointment(getSessionId(), date, slot, medicalOrganizationId));
    }

    public Single<DoctorAppointment> createAppointment(Date date, DoctorAppointment slot, long medicalOrganizationId, long appointmentId) {
        return sendFromUi(mAppointmentsApi.createAppointment(getSessionId(), date, slot, medicalOrganizationId, appointmentId));
    }

    public Single<DoctorAppointment> shiftAppointment(Date date, DoctorAppointment slot) {
        return sendFromUi(mAppointmentsApi.shiftAppointment(getSessionId(), date, slot));
    }

    public Single<List<Prescription>> loadPrescriptions() {
        return sendFromUi(mAppointmentsApi.getPrescriptions(getSessionId()).map((Function<ListResponse<Prescription>, List<Prescription>>) AppointmentsManager::contentOrEmpty));
    }

    public Single<Boolean> setReminders(long id, boolean smsReminder, boolean pushReminder) {
        // Reduces the reply to true on success; errors pass through unchanged.
        return sendFromUi(mAppointmentsApi.setReminders(getSessionId(), id, smsReminder, pushReminder).map((Function<ResponseBody, Boolean>) responseBody -> true));
    }

    /**
     * Normalises a missing content list into a new empty ArrayList, so callers never receive null
     * from a list request.
     */
    private static <T> List<T> contentOrEmpty(ListResponse<T> listResponse) {
        List<T> list = listResponse.getContent();
        return list != null ? list : new ArrayList<>();
    }

}
