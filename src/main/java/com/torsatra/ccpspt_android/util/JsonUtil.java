/*
 * Parses a JSON response into one of three result beans that share a common shape. Each has an
 * executionInfo object and a businessInfo object, each with a code and a message, plus a data
 * array whose elements are copied into a list of key-to-value maps. The paged variant also reads
 * six integer fields from pageInfo, and the statistics variant adds an empty StatisticsInfo on top
 * of that. Each method creates its bean before parsing, so on a JSONException it prints the trace
 * and returns the bean with only the parts set before the failure, rather than returning null or
 * throwing.
 */
package com.torsatra.ccpspt_android.util;

import com.torsatra.ccpspt_android.bean.BusinessInfo;
import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.DataInfoPageStatistics;
import com.torsatra.ccpspt_android.bean.ExecutionInfo;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.bean.StatisticsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据解析工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class JsonUtil {
    /**
     * 解析获取dataInfo实体类
     * @param jsonString
     * @return DataInfo
     */
	public DataInfo getDataInfo(String jsonString) {
		DataInfo dataInfo = null;
		try {
            dataInfo = new DataInfo();
			JSONObject jsonObject = new JSONObject(jsonString);
			
			ExecutionInfo executionInfo = new ExecutionInfo();
			// getJSONObject throws if the key is missing or is not an object, so both
			// executionInfo and businessInfo are required. getString likewise requires its field,
			// though it converts non-string values to text.
			JSONObject etjo = jsonObject.getJSONObject("executionInfo");
			executionInfo.setExecuteCode(etjo.getString("executeCode"));
			executionInfo.setExecuteMsg(etjo.getString("executeMsg"));
			dataInfo.setExecutionInfo(executionInfo);
			
			BusinessInfo businessInfo = new BusinessInfo();
			JSONObject btjo = jsonObject.getJSONObject("businessInfo");
			businessInfo.setBusinessCode(btjo.getString("businessCode"));
			businessInfo.setBusinessMsg(btjo.getString("businessMsg"));
			dataInfo.setBusinessInfo(businessInfo);
			
			List<Map<String, Object>> tListMap = null;
			// A missing or non-array data key throws here, leaving execution and business info set
			// but data unset. An empty array gives an empty list.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if(jsonArray != null) {
				tListMap = new ArrayList<Map<String,Object>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Throws if an element is not an object, which abandons the rest of the list;
					// because setData runs after the loop, data then stays unset.
					JSONObject tjo = jsonArray.getJSONObject(i);
					Iterator<String> keyIter = tjo.keys();
					// Each element becomes a fresh HashMap, so the key order from the JSON is not
					// kept. Values are stored as org.json returns them, so nested objects and
					// arrays remain JSONObject or JSONArray.
					Map<String, Object> tM = new HashMap<String, Object>();
					while (keyIter.hasNext()) {
						String key = keyIter.next();
						Object value = tjo.get(key);
						tM.put(key, value);
					}
					tListMap.add(tM);
				}
			}
			dataInfo.setData(tListMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataInfo;
	}
	
	/**
     * 解析获取dataInfoPage实体类
     * @param jsonString
     * @return DataInfoPage
     * @throws JSONException
     */
	public DataInfoPage getDataInfoPage(String jsonString)
			throws JSONException {
		DataInfoPage dataInfoPage = null;
		try {
			// Parses the first three parts the same way as getDataInfo. pageInfo is read last, so
			// if it is missing the result still carries execution, business and data.
			dataInfoPage = new DataInfoPage();
			JSONObject jsonObject = new JSONObject(jsonString);
			
			ExecutionInfo executionInfo = new ExecutionInfo();
			JSONObject etjo = jsonObject.getJSONObject("executionInfo");
			executionInfo.setExecuteCode(etjo.getString("executeCode"));
			executionInfo.setExecuteMsg(etjo.getString("executeMsg"));
			dataInfoPage.setExecutionInfo(executionInfo);
			
			BusinessInfo businessInfo = new BusinessInfo();
			JSONObject btjo = jsonObject.getJSONObject("businessInfo");
			businessInfo.setBusinessCode(btjo.getString("businessCode"));
			businessInfo.setBusinessMsg(btjo.getString("businessMsg"));
			dataInfoPage.setBusinessInfo(businessInfo);
			
			List<Map<String, Object>> tListMap = null;
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if(jsonArray != null) {
				tListMap = new ArrayList<Map<String,Object>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject tjo = jsonArray.getJSONObject(i);
					Iterator<String> keyIter = tjo.keys();
					Map<String, Object> tM = new HashMap<String, Object>();
					while (keyIter.hasNext()) {
						String key = keyIter.next();
						Object value = tjo.get(key);
						tM.put(key, value);
					}
					tListMap.add(tM);
				}
			}
			dataInfoPage.setData(tListMap);
			
			PageInfo pageInfo = new PageInfo();
			JSONObject ptjo = jsonObject.getJSONObject("pageInfo");
			// Each getInt requires its field and converts numeric strings; the first missing field
			// stops parsing and pageInfo is never attached. Example: {"pageSize":10,"pageNum":"2"}
			// sets 10 and 2, then fails on totalRowNum.
			pageInfo.setPageSize(ptjo.getInt("pageSize"));
			pageInfo.setPageNum(ptjo.getInt("pageNum"));
			pageInfo.setTotalRowNum(ptjo.getInt("totalRowNum"));
			pageInfo.setTotalPageNum(ptjo.getInt("totalPageNum"));
			pageInfo.setStartRowNum(ptjo.getInt("startRowNum"));
			pageInfo.setEndRowNum(ptjo.getInt("endRowNum"));
			dataInfoPage.setPageInfo(pageInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataInfoPage;
	}
	
	/**
     * 解析获取dataInfoPageStatistics实体类
     * @param jsonString
     * @return DataInfoPageStatistics
     * @throws JSONException
     */
	public DataInfoPageStatistics getDataInfoPageStatistics(String jsonString)
			throws JSONException {
		DataInfoPageStatistics dataInfoPageStatistics = null;
		try {
			// Built the same way as getDataInfoPage, with a StatisticsInfo added at the end once
			// pageInfo has parsed.
			dataInfoPageStatistics = new DataInfoPageStatistics();
			JSONObject jsonObject = new JSONObject(jsonString);
			
			ExecutionInfo executionInfo = new ExecutionInfo();
			JSONObject etjo = jsonObject.getJSONObject("executionInfo");
			executionInfo.setExecuteCode(etjo.getString("executeCode"));
			executionInfo.setExecuteMsg(etjo.getString("executeMsg"));
			dataInfoPageStatistics.setExecutionInfo(executionInfo);
			
			BusinessInfo businessInfo = new BusinessInfo();
			JSONObject btjo = jsonObject.getJSONObject("businessInfo");
			businessInfo.setBusinessCode(btjo.getString("businessCode"));
			businessInfo.setBusinessMsg(btjo.getString("businessMsg"));
			dataInfoPageStatistics.setBusinessInfo(businessInfo);
			
			List<Map<String, Object>> tListMap = null;
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if(jsonArray != null) {
				tListMap = new ArrayList<Map<String,Object>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject tjo = jsonArray.getJSONObject(i);
					Iterator<String> keyIter = tjo.keys();
					Map<String, Object> tM = new HashMap<String, Object>();
					while (keyIter.hasNext()) {
						String key = keyIter.next();
						Object value = tjo.get(key);
						tM.put(key, value);
					}
					tListMap.add(tM);
				}
			}
			dataInfoPageStatistics.setData(tListMap);
			
			PageInfo pageInfo = new PageInfo();
			JSONObject ptjo = jsonObject.getJSONObject("pageInfo");
			pageInfo.setPageSize(ptjo.getInt("pageSize"));
			pageInfo.setPageNum(ptjo.getInt("pageNum"));
			pageInfo.setTotalRowNum(ptjo.getInt("totalRowNum"));
			pageInfo.setTotalPageNum(ptjo.getInt("totalPageNum"));
			pageInfo.setStartRowNum(ptjo.getInt("startRowNum"));
			pageInfo.setEndRowNum(ptjo.getInt("endRowNum"));
			dataInfoPageStatistics.setPageInfo(pageInfo);
			
			// The StatisticsInfo is newly constructed and is not filled from the JSON, so it holds
			// only whatever defaults that class sets.
			StatisticsInfo statisticsInfo = new StatisticsInfo();
			dataInfoPageStatistics.setStatisticsInfo(statisticsInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataInfoPageStatistics;
	}
	
}
