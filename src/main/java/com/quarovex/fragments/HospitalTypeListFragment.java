/*
 * Shows a paged list of hospitals for one utility, sector, category and city. onCreateView reads
 * the ids from the arguments, sets up the RecyclerView with a divider and an adapter over a shared
 * list, and requests page 1 when online. When the adapter asks for more, a null placeholder row is
 * appended and the next page is requested. showHospitalList then removes that placeholder and
 * appends the results, or steps pageNumber back on an empty page. The scroll callback and the
 * result callback share pageNumber, totalPages and the list, and both rely on the placeholder
 * being the last element.
 */
package com.quarovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.R;
import com.quarovex.adapters.HospitalListAdapter;
import com.quarovex.interfaces.OnLoadMoreListener;
import com.quarovex.mvp.model.hospitallist.HospitalData;
import com.quarovex.mvp.model.hospitallist.HospitalDataInfo;
import com.quarovex.mvp.presenters.HospitalListPresenter;
import com.quarovex.mvp.presenters.HospitalListPresenterImpl;
import com.quarovex.mvp.views.HospitalView;
import com.quarovex.utils.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HospitalTypeListFragment extends BaseFragment implements HospitalView {
    private static final String TAG = HospitalTypeListFragment.class.getName();

    @BindView(R.id.rlUtility)
    RecyclerView rlHospital;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;

    private Context context;

    private static final String ARG_UTILITY_ID = "utility_id";
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_SECTOR_ID = "sector_id";
    private static final String ARG_CITY_ID = "city_id";

    private String utilityId, categoryId;
    private String sectorId, cityId;
    /**
     * The same list object is given to the adapter, so each change here needs a notify call before
     * the adapter shows it.
     */
    private List<HospitalData> hospitalDataArrayList;
    /**
     * pageNumber is the last page requested, starting at 1. totalPages comes from each non-empty
     * response and stays 0 until the first one.
     */
    private int pageNumber, totalPages;
    private HospitalListAdapter hospitalListAdapter;
    private HospitalListPresenter hospitalListPresenter;

    /**
     * Note the parameter order (utility, sector, category, city) differs from the order the keys
     * are written below.
     */
    public static HospitalTypeListFragment newInstance(String utilityId, String sectorId, String categoryId, String cityId) {
        HospitalTypeListFragment fragment = new HospitalTypeListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_UTILITY_ID, utilityId);
        arguments.putString(ARG_CATEGORY_ID, categoryId);
        arguments.putString(ARG_SECTOR_ID, sectorId);
        arguments.putString(ARG_CITY_ID, cityId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospita_type_list, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments.containsKey(ARG_UTILITY_ID)) {
            utilityId = arguments.getString(ARG_UTILITY_ID);
        }
        if (arguments.containsKey(ARG_CATEGORY_ID)) {
            categoryId = arguments.getString(ARG_CATEGORY_ID);
        }
        if (arguments.containsKey(ARG_SECTOR_ID)) {
            sectorId = arguments.getString(ARG_SECTOR_ID);
        }
        if (arguments.containsKey(ARG_CITY_ID)) {
            cityId = arguments.getString(ARG_CITY_ID);
        }
        // Vertical list with a border_color divider, margin_2 thick, between rows.
        rlHospital.setLayoutManager(new LinearLayoutManager(context));
        rlHospital.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.border_color)).sizeResId(R.dimen.margin_2).build());
        // Reset on each view creation, so a rebuilt view starts from page 1 with an empty list.
        pageNumber = 1;
        hospitalDataArrayList = new ArrayList<>();
        hospitalListPresenter = new HospitalListPresenterImpl(this);
        hospitalListAdapter = new HospitalListAdapter(context, hospitalDataArrayList, rlHospital, categoryId);
        // Passes the listener inherited from BaseFragment, so row selections reach whoever set it
        // there.
        hospitalListAdapter.setOnValueSelectedListener(onValueSelectedListener);
        rlHospital.setAdapter(hospitalListAdapter);
        if (isConnectedToInternet()) {
            hospitalListPresenter.getHospitalList(pageNumber, utilityId, categoryId, sectorId,
                    cityId);
        }
        hospitalListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and pageNumber 2, a placeholder is added and page 3
                // is requested. While totalPages is still 0, because no response has arrived, this
                // branch is skipped.
                if (pageNumber < totalPages) {
                    if(isConnectedToInternet()) {
                        // a null item stands for the loading row at the end of the list
                        hospitalDataArrayList.add(null);
                        hospitalListAdapter.notifyItemInserted(hospitalDataArrayList.size() - 1);
                        // Incremented before the request, so showHospitalList sees pageNumber
                        // above 1 and knows to drop the placeholder.
                        pageNumber++;
                        hospitalListPresenter.getHospitalList(pageNumber, utilityId, categoryId, sectorId,
                                cityId);
                    }

                } else if ((pageNumber == totalPages) && (hospitalDataArrayList.get(hospitalDataArrayList.size() - 1) == null)) {
                    // The last page is already loaded but a placeholder is still at the end, so it
                    // is removed instead of requesting more.
                    hospitalDataArrayList.remove(hospitalDataArrayList.size() - 1);
                    // After the removal, size equals the index the removed row had.
                    hospitalListAdapter.notifyItemRemoved(hospitalDataArrayList.size());
                }
            }
        });
        return view;
    }

    @Override
    public void showHospitalList(HospitalDataInfo hospitalDataInfo) {
        List<HospitalData> hospitalDataList = hospitalDataInfo.getHospitalData();
        if (hospitalDataList != null && hospitalDataList.size() > 0) {
            // For page 2 and later, the last element is the null placeholder from onLoadMore, so
            // it is removed before appending.
            if (pageNumber > 1) {
                hospitalDataArrayList.remove(hospitalDataArrayList.size() - 1);
                hospitalListAdapter.notifyItemRemoved(hospitalDataArrayList.size());
            } else {
                // The first page replaces whatever the list held, and the adapter's loading state
                // is reset.
                hospitalDataArrayList.clear();
                hospitalListAdapter.notifyDataSetChanged();
                hospitalListAdapter.setLoaded();
            }
            hospitalDataArrayList.addAll(hospitalDataList);
            hospitalListAdapter.notifyDataSetChanged();
            // Updated on every non-empty response, so a changed page count applies from the next
            // scroll.
            totalPages = hospitalDataInfo.getTotalPage();
            // Lets the adapter fire onLoadMore again.
            hospitalListAdapter.setLoaded();
        } else {
            // Empty page: if pageNumber was 3 it goes back to 2, so the next scroll asks for page
            // 3 again. On page 1 the no-records text is shown instead.
            if ((pageNumber - 1) >= 1) {
                pageNumber--;
            } else {
                tvNoRecords.setVisibility(View.VISIBLE);
                pageNumber = 1;
            }
            // Drops the last element, expected to be the placeholder added by onLoadMore. On page
            // 1 with an empty list, nothing is removed.
            if (hospitalDataArrayList.size() > 0) {
                hospitalDataArrayList.remove(hospitalDataArrayList.size() - 1);
                hospitalListAdapter.notifyItemRemoved(hospitalDataArrayList.size());
            }
        }
    }
}
