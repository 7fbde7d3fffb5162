/*
 * Loads the child dispanserisation stages from the repository and converts them into a map from
 * each stage's age item to the list of adapter items shown under it. Work runs on the io scheduler
 * and results are delivered on the Android main thread. Each stage's doctors and events become
 * sections made of a title item and one item per entry. Type-5 items are placed around and between
 * the sections, and the stage result is appended last. Stages that produce no items are left out.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.api.DispanserisationRepositoryImpl;
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationAge;
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage;
import io.torbenia.pandoratest.model.dispanserisation.Event;
import io.torbenia.pandoratest.model.dispanserisation.ServiceResult;
import io.torbenia.pandoratest.ui.adapter.AdapterItem;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DispanserisationManager extends BaseManager {

    private DispanserisationRepositoryImpl repository;

    public DispanserisationManager(DataStorage dataStorage, DispanserisationRepositoryImpl repository) {
        super(dataStorage);
        this.repository = repository;
    }

    public Single<Map<AdapterItem<DispanserisationAge>, List<AdapterItem<?>>>> getChildDispanserisationStages() {
        // Single.fromObservable errors if the repository's observable does not emit exactly one
        // response.
        return Single.fromObservable(repository.getChildDispanserisationStages(getSessionId()).toObservable().map(response -> {
            List<DispanserisationStage> stages = response.getContent();
            // LinkedHashMap keeps the stages in the order the response lists them.
            Map<AdapterItem<DispanserisationAge>, List<AdapterItem<?>>> adapterItems = new LinkedHashMap<>();
            String doctorsTitle = App.getInstance().getString(R.string.ttl_doctors);
            String proceduresTitle = App.getInstance().getString(R.string.ttl_procedures);
            for (DispanserisationStage stage : stages) {
                DispanserisationAge age = stage.getAge();
                // Copies the stage's active flag onto its age object, which becomes the key item.
                age.setActive(stage.getActive());
                List<AdapterItem<?>> adapterSubItems = new ArrayList<>();
                List<Event> doctors = stage.getDoctors();
                // The doctors section is added only when the list is non-null and non-empty: a
                // type-2 title followed by one type-3 item per doctor title.
                if (doctors != null && doctors.size() > 0) {
                    adapterSubItems.add(new AdapterItem<>(doctorsTitle, 2));
                    for (Event event : doctors) {
                        adapterSubItems.add(new AdapterItem<>(event.getTitle(), 3));
                    }
                }

                List<Event> events = stage.getEvents();
                if (events != null && events.size() > 0) {
                    // The type-5 item with value 12 goes between the two sections, so it appears
                    // only when a doctors section already exists.
                    if (!adapterSubItems.isEmpty()) {
                        adapterSubItems.add(new AdapterItem<>(12, 5));
                    }
                    adapterSubItems.add(new AdapterItem<>(proceduresTitle, 2));
                    for (Event event : events) {
                        adapterSubItems.add(new AdapterItem<>(event.getTitle(), 3));
                    }
                }

                // When either section is present, type-5 items with value 14 are placed at the
                // start and end; the result item is appended after the closing one. For example,
                // one doctor, two events and a result give: 14, title, doctor, 12, title, event,
                // event, 14, result.
                if (!adapterSubItems.isEmpty()) {
                    adapterSubItems.add(0, new AdapterItem<>(14, 5));
                    adapterSubItems.add(new AdapterItem<>(14, 5));
                }
                ServiceResult result = stage.getResult();
                if (result != null) {
                    adapterSubItems.add(new AdapterItem<>(result, 4));
                }
                // A stage with no doctors, no events and no result adds no entry. A stage with
                // only a result gets just the result item, without the 14 items.
                if (!adapterSubItems.isEmpty()) {
                    adapterItems.put(new AdapterItem<>(age, 1), adapterSubItems);
                }
            }
            return adapterItems;
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
