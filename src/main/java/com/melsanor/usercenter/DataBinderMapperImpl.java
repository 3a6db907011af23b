package com.melsanor.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melsanor.usercenter.databinding.ActivityExamWorkBindingImpl;
import com.melsanor.usercenter.databinding.ButtonHomeBindingImpl;
import com.melsanor.usercenter.databinding.ExamAnalysisViewV3BindingImpl;
import com.melsanor.usercenter.databinding.ExamToolBarViewBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeSingleChoiceBindingImpl;
import com.melsanor.usercenter.databinding.HeaderviewChooseLocationBindingImpl;
import com.melsanor.usercenter.databinding.ItemCityFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.ItemWordFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.QuestionTypeViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEXAMWORK = 1;

  private static final int LAYOUT_BUTTONHOME = 2;

  private static final int LAYOUT_EXAMANALYSISVIEWV3 = 3;

  private static final int LAYOUT_EXAMTOOLBARVIEW = 4;

  private static final int LAYOUT_FRAGMENTPRACTICESINGLECHOICE = 5;

  private static final int LAYOUT_HEADERVIEWCHOOSELOCATION = 6;

  private static final int LAYOUT_ITEMCITYFREECOURSE = 7;

  private static final int LAYOUT_ITEMWORDFREECOURSE = 8;

  private static final int LAYOUT_QUESTIONTYPEVIEW = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_work, LAYOUT_ACTIVITYEXAMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_home, LAYOUT_BUTTONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_analysis_view_v3, LAYOUT_EXAMANALYSISVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_tool_bar_view, LAYOUT_EXAMTOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_single_choice, LAYOUT_FRAGMENTPRACTICESINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.headerview_choose_location, LAYOUT_HEADERVIEWCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_free_course, LAYOUT_ITEMCITYFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_free_course, LAYOUT_ITEMWORDFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_type_view, LAYOUT_QUESTIONTYPEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXAMWORK: {
          if ("layout/activity_exam_work_0".equals(tag)) {
            return new ActivityExamWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_work is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONHOME: {
          if ("layout/button_home_0".equals(tag)) {
            return new ButtonHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_home is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMANALYSISVIEWV3: {
          if ("layout/exam_analysis_view_v3_0".equals(tag)) {
            return new ExamAnalysisViewV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_analysis_view_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMTOOLBARVIEW: {
          if ("layout/exam_tool_bar_view_0".equals(tag)) {
            return new ExamToolBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_tool_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICESINGLECHOICE: {
          if ("layout/fragment_practice_single_choice_0".equals(tag)) {
            return new FragmentPracticeSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWCHOOSELOCATION: {
          if ("layout/headerview_choose_location_0".equals(tag)) {
            return new HeaderviewChooseLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_choose_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYFREECOURSE: {
          if ("layout/item_city_free_course_0".equals(tag)) {
            return new ItemCityFreeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_free_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDFREECOURSE: {
          if ("layout/item_word_free_course_0".equals(tag)) {
            return new ItemWordFreeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_free_course is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONTYPEVIEW: {
          if ("layout/question_type_view_0".equals(tag)) {
            return new QuestionTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_type_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dayNight");
      sKeys.put(2, "dayNightModel");
      sKeys.put(3, "entity");
      sKeys.put(4, "model");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_exam_work_0", R.layout.activity_exam_work);
      sKeys.put("layout/button_home_0", R.layout.button_home);
      sKeys.put("layout/exam_analysis_view_v3_0", R.layout.exam_analysis_view_v3);
      sKeys.put("layout/exam_tool_bar_view_0", R.layout.exam_tool_bar_view);
      sKeys.put("layout/fragment_practice_single_choice_0", R.layout.fragment_practice_single_choice);
      sKeys.put("layout/headerview_choose_location_0", R.layout.headerview_choose_location);
      sKeys.put("layout/item_city_free_course_0", R.layout.item_city_free_course);
      sKeys.put("layout/item_word_free_course_0", R.layout.item_word_free_course);
      sKeys.put("layout/question_type_view_0", R.layout.question_type_view);
    }
  }
}
