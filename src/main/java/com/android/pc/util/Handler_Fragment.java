/*
 * Holds one shared host activity and container id, and swaps support-library fragments in that
 * container. insetFragment must be called first: every other method reads mInstance.activity
 * before its try block and otherwise throws NullPointerException. Fragments are matched by class
 * name. showFragmentNoReview shows one fragment and hides the rest, showFragmentReview replaces
 * the container's content and records a back-stack entry, clearFragment removes all fragments, and
 * getFragmentByName looks one up.
 */
package com.android.pc.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment的工具类
 */
public class Handler_Fragment {

	/**
	 * Set while the class loads, so the lazy check in getInstance already finds an instance. The
	 * public constructor can still create other instances, which these static methods ignore.
	 */
	private static Handler_Fragment mInstance =getInstance();
	private FragmentActivity activity;
	private int fragcontainer;
	public Handler_Fragment(){}
	public static Handler_Fragment getInstance(){
		if(mInstance==null){
			synchronized(Handler_Fragment.class){
				if (mInstance == null) {
					mInstance = new Handler_Fragment();
				}
			}
		}
		return  mInstance;
	}
	/**
	 * 设置宿主Activity和用于展示Fragment的容器id
	 * @param activity
	 * @param fragcontainer
	 */
	public static void insetFragment(FragmentActivity activity,int fragcontainer){
		mInstance.activity=activity;
		mInstance.fragcontainer=fragcontainer;
  }
  
	/**
	 * 清空Fragment
	 */
	public static void clearFragment(){
			FragmentManager fragmentManager  = mInstance.activity.getSupportFragmentManager();
			FragmentTransaction ft  = fragmentManager.beginTransaction();
			try {
				// getFragments can return null, and holds null where a fragment was removed. Every
				// fragment is removed in one transaction, committed only when the list exists.
				if(fragmentManager.getFragments()!=null){
					for(Fragment fg:fragmentManager.getFragments()){
						if(fg!=null){
							ft.remove(fg);
						}
					}
					ft.commit();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
  	/**
  	 * 按类名展示Fragment并隐藏其余的，不存在时通过反射创建并添加
  	 * @param fragname Fragment的完整类名
  	 */
	public static void showFragmentNoReview(String fragname){
			FragmentManager fragmentManager  = mInstance.activity.getSupportFragmentManager();
			FragmentTransaction ft  = fragmentManager.beginTransaction();
			try {
			boolean isManage = false;;
				 if(fragmentManager.getFragments()!=null){
				for(Fragment fg:fragmentManager.getFragments()){
					// A removed fragment leaves its place in the list empty (null).
					if(fg==null){
						continue;
					}
					// Every fragment of the matching class is shown, so two instances of one class
					// both become visible.
					if(fg.getClass().getName().equals(fragname)){
						ft.show(fg);
						isManage = true;
						continue;
					}
					ft.hide(fg);
				}
				 }
				if(!isManage){
					// The class is created by reflection and needs a public no-argument
					// constructor. A wrong name throws ClassNotFoundException, which is caught
					// below, and nothing is committed. The fragment is added without a tag, so
					// findFragmentByTag in showFragmentReview cannot find it.
					ft.add(mInstance.fragcontainer,(Fragment) Class.forName(fragname).newInstance());
				}
				// One commit for the shows, the hides and the add together.
				ft.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
  }
	/**
	 * 展示Fragment并加入回退栈,若回退栈中已有同名记录,先将其弹出
	 * @param fg:你要添加的子类的Fragment
	 */
	public static void showFragmentReview(Fragment fg){
			FragmentManager fragmentManager  = mInstance.activity.getSupportFragmentManager();
			FragmentTransaction ft  = fragmentManager.beginTransaction();
			try {
				Fragment tag_fragment = fragmentManager.findFragmentByTag(fg.getClass().getName());
				if (tag_fragment!=null){
					int size = fragmentManager.getBackStackEntryCount();
					// popBackStack runs asynchronously, so the count read before the loop still
					// bounds the indexes while the loop runs.
					for (int i = 0; i < size; i++) {
						FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
						if (fg.getClass().getName().equals(entry.getName())) {
							fragmentManager.popBackStack(entry.getName(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
						}
					}
				}
				// The class name serves as both the back-stack name and the tag, which lets the
				// lookup above find this fragment next time.
				ft.addToBackStack(fg.getClass().getName());
				// commitAllowingStateLoss lets the commit run even after the activity has saved
				// its state.
				ft.replace(mInstance.fragcontainer,fg,fg.getClass().getName()).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public static Fragment getFragmentByName(String fragmentName){
		FragmentManager fragmentManager  = mInstance.activity.getSupportFragmentManager();
		try {
			if(fragmentManager.getFragments()!=null){
				for(Fragment fg:fragmentManager.getFragments()){
					if(fg!=null&&fg.getClass().getName().equals(fragmentName)){
						// The first match in list order is returned, or null if there is none.
						return fg;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
}
