/*
 * Connects layout resource IDs and view tags to the binding classes that the data binding
 * framework attaches to inflated views. A layout resource ID is first converted through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. getDataBinder switches on that constant,
 * checks the view's tag against the expected "layout/<name>_0" string, and only then builds the
 * matching binding. getLayoutId does the reverse, turning a tag string back into a resource ID
 * through InnerLayoutIdLookup, and convertBrIdToString turns a small variable index into its name.
 * collectDependencies returns further mappers alongside this one.
 */
package com.melsanor.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melsanor.usercenter.databinding.ActivityExamWorkBindingImpl;
import com.melsanor.usercenter.databinding.ButtonHomeBindingImpl;
import com.melsanor.usercenter.databinding.DialogExamAnswerCardBindingImpl;
import com.melsanor.usercenter.databinding.ExamAnalysisViewV3BindingImpl;
import com.melsanor.usercenter.databinding.ExamToolBarViewBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeClozeBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeFillBlankBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeJudgmentDiscussionBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeMultiChoiceBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeSingleChoiceBindingImpl;
import com.melsanor.usercenter.databinding.HeaderviewChooseLocationBindingImpl;
import com.melsanor.usercenter.databinding.ItemCityFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.ItemWordFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.LayoutComprehensiveFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutJudgeFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutManyToManyChildFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutManyToManyFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutWritingFragmentBindingImpl;
import com.melsanor.usercenter.databinding.QuestionTypeViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 19 and skip 0 on purpose. SparseIntArray.get returns 0
   * for a missing key, so the localizedLayoutId > 0 test in both getDataBinder overloads can tell
   * known layouts from unknown ones. Each value must stay unique and match exactly one case label
   * in the single-view switch.
   */
  private static final int LAYOUT_ACTIVITYEXAMWORK = 1;

  private static final int LAYOUT_BUTTONHOME = 2;

  private static final int LAYOUT_DIALOGEXAMANSWERCARD = 3;

  private static final int LAYOUT_EXAMANALYSISVIEWV3 = 4;

  private static final int LAYOUT_EXAMTOOLBARVIEW = 5;

  private static final int LAYOUT_FRAGMENTPRACTICECLOZE = 6;

  private static final int LAYOUT_FRAGMENTPRACTICEFILLBLANK = 7;

  private static final int LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION = 8;

  private static final int LAYOUT_FRAGMENTPRACTICEMULTICHOICE = 9;

  private static final int LAYOUT_FRAGMENTPRACTICESINGLECHOICE = 10;

  private static final int LAYOUT_HEADERVIEWCHOOSELOCATION = 11;

  private static final int LAYOUT_ITEMCITYFREECOURSE = 12;

  private static final int LAYOUT_ITEMWORDFREECOURSE = 13;

  private static final int LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT = 14;

  private static final int LAYOUT_LAYOUTJUDGEFRAGMENT = 15;

  private static final int LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT = 16;

  private static final int LAYOUT_LAYOUTMANYTOMANYFRAGMENT = 17;

  private static final int LAYOUT_LAYOUTWRITINGFRAGMENT = 18;

  private static final int LAYOUT_QUESTIONTYPEVIEW = 19;

  /**
   * The 19 is only an initial capacity that matches the number of put calls below. Adding a layout
   * beyond it still works, because the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are R.layout resource IDs and values are the local constants. If a layout is left out
    // here, both getDataBinder overloads return null for it, even when a case label for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.activity_exam_work, LAYOUT_ACTIVITYEXAMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.button_home, LAYOUT_BUTTONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.dialog_exam_answer_card, LAYOUT_DIALOGEXAMANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.exam_analysis_view_v3, LAYOUT_EXAMANALYSISVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.exam_tool_bar_view, LAYOUT_EXAMTOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.fragment_practice_cloze, LAYOUT_FRAGMENTPRACTICECLOZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.fragment_practice_fill_blank, LAYOUT_FRAGMENTPRACTICEFILLBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.fragment_practice_judgment_discussion, LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.fragment_practice_multi_choice, LAYOUT_FRAGMENTPRACTICEMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.fragment_practice_single_choice, LAYOUT_FRAGMENTPRACTICESINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.headerview_choose_location, LAYOUT_HEADERVIEWCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.item_city_free_course, LAYOUT_ITEMCITYFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.item_word_free_course, LAYOUT_ITEMWORDFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.layout_comprehensive_fragment, LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.layout_judge_fragment, LAYOUT_LAYOUTJUDGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.layout_many_to_many_child_fragment, LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.layout_many_to_many_fragment, LAYOUT_LAYOUTMANYTOMANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.layout_writing_fragment, LAYOUT_LAYOUTWRITINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.usercenter.R.layout.question_type_view, LAYOUT_QUESTIONTYPEVIEW);
  }

  /**
   * Resolves one root view in three steps: resource ID to local constant, a tag check, then
   * construction. For example, R.layout.button_home maps to 2, the tag must equal
   * "layout/button_home_0", and the result is a ButtonHomeBindingImpl. A known layout whose view
   * has a different tag throws IllegalArgumentException naming the layout and the tag it received.
   * A known layout whose view has no tag throws RuntimeException. An unknown layoutId returns null
   * without the tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID missing from the lookup yields 0 here, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so views of other layouts
      // may carry no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXAMWORK: {
          // The call is made on the string literal, so a tag that is not a String simply fails the
          // comparison and leads to the throw below, not to a ClassCastException. The "_0" suffix
          // must match the keys in InnerLayoutIdLookup exactly.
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
        case  LAYOUT_DIALOGEXAMANSWERCARD: {
          if ("layout/dialog_exam_answer_card_0".equals(tag)) {
            return new DialogExamAnswerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exam_answer_card is invalid. Received: " + tag);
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
        case  LAYOUT_FRAGMENTPRACTICECLOZE: {
          if ("layout/fragment_practice_cloze_0".equals(tag)) {
            return new FragmentPracticeClozeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_cloze is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICEFILLBLANK: {
          if ("layout/fragment_practice_fill_blank_0".equals(tag)) {
            return new FragmentPracticeFillBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_fill_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION: {
          if ("layout/fragment_practice_judgment_discussion_0".equals(tag)) {
            return new FragmentPracticeJudgmentDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_judgment_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICEMULTICHOICE: {
          if ("layout/fragment_practice_multi_choice_0".equals(tag)) {
            return new FragmentPracticeMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_multi_choice is invalid. Received: " + tag);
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
        case  LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT: {
          if ("layout/layout_comprehensive_fragment_0".equals(tag)) {
            return new LayoutComprehensiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comprehensive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTJUDGEFRAGMENT: {
          if ("layout/layout_judge_fragment_0".equals(tag)) {
            return new LayoutJudgeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_judge_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT: {
          if ("layout/layout_many_to_many_child_fragment_0".equals(tag)) {
            return new LayoutManyToManyChildFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_many_to_many_child_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANYTOMANYFRAGMENT: {
          if ("layout/layout_many_to_many_fragment_0".equals(tag)) {
            return new LayoutManyToManyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_many_to_many_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWRITINGFRAGMENT: {
          if ("layout/layout_writing_fragment_0".equals(tag)) {
            return new LayoutWritingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_writing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONTYPEVIEW: {
          if ("layout/question_type_view_0".equals(tag)) {
            return new QuestionTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_type_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP. Every value the lookup can
    // yield (1 to 19) has a case that either returns or throws.
    return null;
  }

  /**
   * Handles a layout given as several root views. A null or empty array returns null before any
   * lookup. For a known layout, only the first view's tag is checked for null. The switch has no
   * cases, so the result is null for every layout listed here, after a possible RuntimeException
   * for a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. Any later elements are not inspected by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/button_home_0" back to R.layout.button_home. Both a null tag
   * and a tag with no entry give 0, so callers cannot tell those two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 rather than throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a variable index into its name, for example 4 to "model". Any index outside 0 to 5
   * returns null, because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on each call, with an initial capacity of 2
   * matching the two additions. The base adapters mapper is added first and the second package's
   * mapper after it, and callers receive them in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is filled only when the class is first used, which is on
   * the first convertBrIdToString call, not when DataBinderMapperImpl loads. Index 0 holds "_all"
   * and the remaining names follow in alphabetical order from 1 to 5.
   */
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

  /**
   * The reverse of the tag checks in the single-view getDataBinder, also filled lazily on the
   * first getLayoutId call. Each key must be exactly the literal that getDataBinder compares
   * against. If a tag string changes in only one of the two places, getLayoutId still finds a
   * layout whose binding then rejects the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * As with INTERNAL_LAYOUT_ID_LOOKUP, the 19 is an initial size matching the put calls below,
     * not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_exam_work_0", com.melsanor.usercenter.R.layout.activity_exam_work);
      sKeys.put("layout/button_home_0", com.melsanor.usercenter.R.layout.button_home);
      sKeys.put("layout/dialog_exam_answer_card_0", com.melsanor.usercenter.R.layout.dialog_exam_answer_card);
      sKeys.put("layout/exam_analysis_view_v3_0", com.melsanor.usercenter.R.layout.exam_analysis_view_v3);
      sKeys.put("layout/exam_tool_bar_view_0", com.melsanor.usercenter.R.layout.exam_tool_bar_view);
      sKeys.put("layout/fragment_practice_cloze_0", com.melsanor.usercenter.R.layout.fragment_practice_cloze);
      sKeys.put("layout/fragment_practice_fill_blank_0", com.melsanor.usercenter.R.layout.fragment_practice_fill_blank);
      sKeys.put("layout/fragment_practice_judgment_discussion_0", com.melsanor.usercenter.R.layout.fragment_practice_judgment_discussion);
      sKeys.put("layout/fragment_practice_multi_choice_0", com.melsanor.usercenter.R.layout.fragment_practice_multi_choice);
      sKeys.put("layout/fragment_practice_single_choice_0", com.melsanor.usercenter.R.layout.fragment_practice_single_choice);
      sKeys.put("layout/headerview_choose_location_0", com.melsanor.usercenter.R.layout.headerview_choose_location);
      sKeys.put("layout/item_city_free_course_0", com.melsanor.usercenter.R.layout.item_city_free_course);
      sKeys.put("layout/item_word_free_course_0", com.melsanor.usercenter.R.layout.item_word_free_course);
      sKeys.put("layout/layout_comprehensive_fragment_0", com.melsanor.usercenter.R.layout.layout_comprehensive_fragment);
      sKeys.put("layout/layout_judge_fragment_0", com.melsanor.usercenter.R.layout.layout_judge_fragment);
      sKeys.put("layout/layout_many_to_many_child_fragment_0", com.melsanor.usercenter.R.layout.layout_many_to_many_child_fragment);
      sKeys.put("layout/layout_many_to_many_fragment_0", com.melsanor.usercenter.R.layout.layout_many_to_many_fragment);
      sKeys.put("layout/layout_writing_fragment_0", com.melsanor.usercenter.R.layout.layout_writing_fragment);
      sKeys.put("layout/question_type_view_0", com.melsanor.usercenter.R.layout.question_type_view);
    }
  }
}
