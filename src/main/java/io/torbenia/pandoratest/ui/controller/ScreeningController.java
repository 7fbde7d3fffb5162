/*
 * Keeps the courses of one person profile keyed by drug code and maps a server screening response
 * onto them, attaching each result and message to the matching course drug. Responses come from
 * executeScreening or from loading a stored result in setPillboxProfile. Both pass through
 * makeProcessResponseFunc, which saves the response in mResponse so later course edits can re-run
 * the mapping without a network call. Course edits refetch the pillbox profile, whose screening
 * status decides whether the saved response is dropped or reapplied. Results reach the UI only
 * through the Listener, and every subscription is registered with the fragment, so the controller
 * must be attached first.
 */
package io.torbenia.pandoratest.ui.controller;

import io.torbenia.pandoratest.manager.PillboxManager;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.PillboxProfile;
import io.torbenia.pandoratest.model.ScreeningCount;
import io.torbenia.pandoratest.model.ScreeningStatus;
import io.torbenia.pandoratest.model.screening.Message;
import io.torbenia.pandoratest.model.screening.ResultSet;
import io.torbenia.pandoratest.model.screening.ScreenableDrugData;
import io.torbenia.pandoratest.model.screening.ScreeningResponse;
import io.torbenia.pandoratest.model.screening.concept.Concept;
import io.torbenia.pandoratest.model.screening.concept.ScreenableDrug;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.util.IntentUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScreeningController extends BaseController {

    private PillboxManager mPillboxManager;
    private Listener mListener;

    private PersonProfile mProfile;

    /**
     * Insertion-ordered, so getCourses returns courses in the order they were added; keyed by drug
     * code, so there is at most one course per drug.
     */
    private Map<String, Course> mCoursesMap = new LinkedHashMap<>();
    /**
     * Last response received, kept for reapplying to changed courses; set to null on a profile
     * change, in clearCourses and on a NEED_RENEW status.
     */
    private ScreeningResponse mResponse;
    /**
     * Cached count; null makes getScreeningCount fetch from the server.
     */
    private ScreeningCount mCount;

    public ScreeningController(PillboxManager pillboxManager) {
        mPillboxManager = pillboxManager;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPillboxProfile(PersonProfile profile) {
        // changed is false only when the old and new profiles are both non-null with the same id.
        // For example, ids 5 and 5 just swap the reference and keep the response, while 5 and 7,
        // or any null, reset the courses and response.
        boolean changed = !(mProfile != null && profile != null && mProfile.getId() == profile.getId());
        mProfile = profile;

        if (changed) {
            mResponse = null;
            mCoursesMap.clear();

            if (mListener != null) {
                mListener.onProfileChanged();
            }

            if (profile != null) {
                // Loads the stored result only when the profile marks it valid; the flatMap saves
                // it and maps it onto whatever courses are in the map when the response arrives.
                if (profile.getScreeningResultValid() && mResponse == null) {
                    addDisposable(1093, mPillboxManager.getScreening(profile.getScreeningResultId())
                            .flatMap(makeProcessResponseFunc())
                            .subscribe(
                                    makeScreeningResponseConsumer(),
                                    getErrorConsumer(),
                                    getCompleteAction(),
                                    getSubscribeConsumer()
                            )
                    );
                }
            }
        }
    }

    public void addCourses(List<Course> courses) {
        // put on an existing drug code replaces the course but keeps its original LinkedHashMap
        // position; the saved response is then reapplied.
        addCourses(mCoursesMap, courses);
        processScreening();
    }

    public void addNewCourse(Course course) {
        // Removing first and rebuilding the map puts the new course at the front. With A, B, C
        // stored and a new course for B, the order becomes B, A, C. The pillbox refetch then
        // decides whether the response is reapplied.
        mCoursesMap.remove(course.getDrug().getCode());
        List<Course> courses = getCourses();
        courses.add(0, course);
        mCoursesMap.clear();
        addCourses(mCoursesMap, courses);
        getPillbox();
    }

    public void clearCourses() {
        mResponse = null;
        mCoursesMap.clear();

        if (mListener != null) {
            mListener.onScreeningInvalidate();
        }
    }

    /**
     * Later entries with the same drug code overwrite earlier ones; a null map or list is ignored.
     */
    private static void addCourses(Map<String, Course> destCoursesMap, List<Course> sourceCoursesList) {
        if (destCoursesMap == null || sourceCoursesList == null) {
            return;
        }

        for (Course course : sourceCoursesList) {
            destCoursesMap.put(course.getDrug().getCode(), course);
        }
    }

    public void executeScreening() {
        if (mProfile == null) {
            return;
        }

        // Clearing the cached count makes the getScreeningCount call after completion fetch a
        // fresh value instead of repeating the old one.
        mCount = null;

        addDisposable(1086, mPillboxManager.executeScreening(mProfile.getId())
                .flatMap(makeProcessResponseFunc())
                .doOnComplete(() -> {
                    getScreeningCount();
                    getPillbox();
                })
                .subscribe(
                        makeScreeningResponseConsumer(),
                        getErrorConsumer(),
                        getCompleteAction(),
                        getSubscribeConsumer()
                )
        );
    }

    private void processScreening() {
        // Without a saved response there is nothing to map, so course changes only update the map.
        if (mResponse == null) {
            return;
        }

        // Reapplies the saved response locally without a server call, under the same disposable
        // key as executeScreening.
        addDisposable(1086, processResponse(mResponse)
                .subscribe(makeScreeningResponseConsumer())
        );
    }

    private Function<ScreeningResponse, ObservableSource<List<Course>>> makeProcessResponseFunc() {
        return response -> {
            // Saving before mapping lets processScreening reapply this response after later course
            // changes.
            mResponse = response;
            return processResponse(response);
        };
    }

    public void getScreeningCount() {
        // A cached count is reported straight to the listener without a request.
        if (mCount != null) {
            if (mListener != null) {
                mListener.onScreeningCountChanged(mCount.getAvailableCount());
            }
            return;
        }

        addDisposable(1068, mPillboxManager.getScreeningCount()
                .subscribe(count -> {
                            mCount = count;

                            if (mListener != null) {
                                mListener.onScreeningCountChanged(count.getAvailableCount());
                            }
                        },
                        getErrorConsumer()
                )
        );
    }

    private void getPillbox() {
        if (mProfile == null) {
            return;
        }

        addDisposable(1078, mPillboxManager.getPillboxProfileDetails(mProfile.getId())
                .subscribe(makePillboxConsumer(), getErrorConsumer())
        );
    }

    private Consumer<PillboxProfile> makePillboxConsumer() {
        return pillbox -> {
            // The old status is read before mProfile is replaced, so a move out of NEED_RENEW can
            // be detected.
            ScreeningStatus oldStatus = mProfile.getScreeningStatus();
            mProfile = pillbox.getProfile();

            // NEED_RENEW drops the saved response and clears per-drug results. Leaving NEED_RENEW
            // reapplies the saved response, which processScreening skips if it is null. With any
            // other status, only onProfileRefreshed fires.
            if (mProfile.getScreeningStatus() == ScreeningStatus.NEED_RENEW) {
                mResponse = null;
                resetResults();

                if (mListener != null) {
                    mListener.onScreeningInvalidate();
                }
            } else if (oldStatus == ScreeningStatus.NEED_RENEW) {
                processScreening();
            }

            if (mListener != null) {
                mListener.onProfileRefreshed(mProfile);
            }
        };
    }

    private Consumer<List<Course>> makeScreeningResponseConsumer() {
        return coursesList -> {
            if (mListener != null) {
                mListener.onScreeningProcessed(coursesList);
            }
        };
    }

    public void exportReportToPdf() {
        // Builds the report URL from the saved response's id and opens it through the fragment's
        // activity, so it expects both a loaded response and an attached fragment.
        IntentUtils.openUrl(mFragment.getActivity(), mPillboxManager.makeReportPdfUrl(mResponse.getId()));
    }

    private Observable<List<Course>> processResponse(ScreeningResponse response) {
        // The body runs on each subscription, not when processResponse is called, so it maps onto
        // the courses present at subscribe time.
        return Observable.create(emitter -> {
            // Clears earlier results first, so repeated runs replace entries rather than
            // accumulate them.
            resetResults();

            // Result codes are looked up in this map; results naming drugs that are not among the
            // courses are skipped.
            Map<String, Drug> drugsMap = new HashMap<>();
            for (Course course : mCoursesMap.values()) {
                Drug drug = course.getDrug();
                drugsMap.put(drug.getCode(), drug);
            }

            ScreeningResponse.ScreeningData data = response.getScreeningData();
            // Each category is applied in two passes: items go to every listed drug, then messages
            // go to the drug named by the message's concept.
            applyInteractions(drugsMap, data.getDrugDrugInteractions(), (drug, result) -> drug.getScreeningData().addDrugInteraction(result));
            applyMessages(drugsMap, data.getDrugDrugInteractions(), (drug, message) -> drug.getScreeningData().addDrugMessage(message));

            applyInteractions(drugsMap, data.getDrugFoodInteractions(), (drug, result) -> drug.getScreeningData().addFoodInteraction(result));
            applyMessages(drugsMap, data.getDrugFoodInteractions(), (drug, message) -> drug.getScreeningData().addFoodMessage(message));

            applyInteractions(drugsMap, data.getDrugAlcoholInteractions(), (drug, result) -> drug.getScreeningData().addAlcoholInteraction(result));
            applyMessages(drugsMap, data.getDrugAlcoholInteractions(), (drug, message) -> drug.getScreeningData().addAlcoholMessage(message));

            applyInteractions(drugsMap, data.getAgeContraindications(), (drug, result) -> drug.getScreeningData().addAgeContraindication(result));
            applyMessages(drugsMap, data.getAgeContraindications(), (drug, message) -> drug.getScreeningData().addAgeMessage(message));

            applyInteractions(drugsMap, data.getAllergicReactions(), (drug, result) -> drug.getScreeningData().addAllergicReaction(result));
            applyMessages(drugsMap, data.getAllergicReactions(), (drug, message) -> drug.getScreeningData().addAllergicMessage(message));

            applyInteractions(drugsMap, data.getGenderContraindications(), (drug, result) -> drug.getScreeningData().addGenderContraindication(result));
            applyMessages(drugsMap, data.getGenderContraindications(), (drug, message) -> drug.getScreeningData().addGenderMessage(message));

            applyInteractions(drugsMap, data.getLactationContraindications(), (drug, result) -> drug.getScreeningData().addLactationContraindication(result));
            applyMessages(drugsMap, data.getLactationContraindications(), (drug, message) -> drug.getScreeningData().addLactationMessage(message));

            applyInteractions(drugsMap, data.getPregnancyContraindications(), (drug, result) -> drug.getScreeningData().addPregnancyContraindication(result));
            applyMessages(drugsMap, data.getPregnancyContraindications(), (drug, message) -> drug.getScreeningData().addPregnancyMessage(message));

            applyInteractions(drugsMap, data.getDiseaseContraindications(), (drug, result) -> drug.getScreeningData().addDiagnosisContraindication(result));
            applyMessages(drugsMap, data.getDiseaseContraindications(), (drug, message) -> drug.getScreeningData().addDiagnosisMessage(message));

            applyInteractions(drugsMap, data.getDuplicateTherapies(), (drug, result) -> drug.getScreeningData().addDuplicateTherapy(result));
            applyMessages(drugsMap, data.getDuplicateTherapies(), (drug, message) -> drug.getScreeningData().addDuplicateMessage(message));

            applyInteractions(drugsMap, data.getDopingAlerts(), (drug, result) -> drug.getScreeningData().addDopingAlert(result));
            applyMessages(drugsMap, data.getDopingAlerts(), (drug, message) -> drug.getScreeningData().addDopingMessage(message));

            applyInteractions(drugsMap, data.getGeneticTests(), (drug, result) -> drug.getScreeningData().addGeneticTest(result));
            applyMessages(drugsMap, data.getGeneticTests(), (drug, message) -> drug.getScreeningData().addGeneticMessage(message));

            // Runs after every category is attached, so each drug's states reflect the full result
            // set.
            refreshStates();

            // Emits a copy of the course list once, then completes.
            emitter.onNext(getCourses());
            emitter.onComplete();
        });
    }

    private void refreshStates() {
        for (Course course : mCoursesMap.values()) {
            Drug drug = course.getDrug();
            if (drug == null) {
                continue;
            }

            ScreenableDrugData screeningData = drug.getScreeningData();
            if (screeningData == null) {
                continue;
            }
            screeningData.refreshStates();
        }
    }

    private void resetResults() {
        for (Course course : mCoursesMap.values()) {
            Drug drug = course.getDrug();
            // A drug without screening data gets an empty one here, which gives the add calls in
            // processResponse a target.
            ScreenableDrugData screeningData = drug.getScreeningData();

            if (screeningData == null) {
                drug.setScreeningData(new ScreenableDrugData());
                continue;
            }

            screeningData.clearInteractions();
        }
    }

    private static <T extends BaseResult> void applyInteractions(Map<String, Drug> drugsMap, ResultSet<T> resultSet, ApplyInteraction<T> applyInteraction) {
        // A missing set, or one without items, adds nothing.
        if (resultSet == null || !resultSet.hasItems()) {
            return;
        }

        List<T> items = resultSet.getItems();
        for (T item : items) {
            // An item listing codes A and B is attached to both drugs when both are in drugsMap;
            // an unmatched code is skipped.
            List<ScreenableDrug> drugs = item.getDrugs();
            if (drugs == null) {
                continue;
            }

            for (ScreenableDrug screenableDrug : drugs) {
                Drug drug = drugsMap.get(screenableDrug.getCode());
                if (drug != null) {
                    applyInteraction.apply(drug, item);
                }
            }
        }
    }

    private static <T extends BaseResult> void applyMessages(Map<String, Drug> drugsMap, ResultSet<T> resultSet, ApplyMessage applyMessage) {
        if (resultSet == null || !resultSet.hasMessages()) {
            return;
        }

        List<Message> messages = resultSet.getMessages();
        for (Message message : messages) {
            // Each message names one drug through its concept; messages without a concept are
            // dropped.
            Concept concept = message.getData();
            if (concept == null) {
                continue;
            }

            Drug drug = drugsMap.get(concept.getCode());
            if (drug != null) {
                applyMessage.apply(drug, message);
            }
        }
    }

    public List<Course> getCourses() {
        // Returns a new list, so callers can reorder it without touching the map, as addNewCourse
        // does.
        return new ArrayList<>(mCoursesMap.values());
    }

    public void removeCourse(Course course) {
        if (course == null) {
            return;
        }

        // Removal refetches the pillbox rather than remapping directly; the refreshed status
        // decides whether the response is reapplied.
        mCoursesMap.remove(course.getDrug().getCode());
        getPillbox();
    }

    /**
     * Lets one applyInteractions loop write to any of the per-category lists of a drug's screening
     * data.
     */
    private interface ApplyInteraction<T> {
        void apply(Drug drug, T interaction);
    }

    private interface ApplyMessage {
        void apply(Drug drug, Message message);
    }

    public void updateCourse(Course course) {
        if (course == null) {
            return;
        }

        // Replaces any course with the same drug code while keeping its position, then refetches
        // the pillbox.
        mCoursesMap.put(course.getDrug().getCode(), course);
        getPillbox();
    }

    /**
     * Callbacks fired from the subscribers above; onScreeningInvalidate means saved results were
     * dropped.
     */
    public interface Listener {
        void onProfileChanged();

        void onProfileRefreshed(PersonProfile profile);

        void onScreeningProcessed(List<Course> coursesList);

        void onScreeningCountChanged(int availableCount);

        void onScreeningInvalidate();
    }

}
