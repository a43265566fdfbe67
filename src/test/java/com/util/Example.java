/*
 * Runs one report-backed check from start to end. setUp creates the extent report and a setup
 * entry, reads the browser name from the config file and starts that browser. The test makes its
 * own entry, opens the local page, types into a field, logs a step and asserts the title. tearDown
 * hands each result to the report, and finish writes the report and closes the browser.
 */
package com.util;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;

// An example suite using the library: run it with `. stubs/env && mvn -B test -Dtest=Example`.
public class Example {

	GenericMethods gm = new GenericMethods();
	GenericMethods.Reports reports = gm.new Reports();
	ExtentReports extent;
	ExtentTest test;
	WebDriver driver;

	@BeforeClass
	public void setUp() throws Exception {
		extent = reports.GetExtent("QA");
		// test is still null here, so the setup entry is created with no earlier entry passed in.
		test = reports.createTest(test, extent, "Setup", "Starts the browser named in the config file", GenericMethods.AutoConstant.smokeCategory);
		String browser = reports.readDataFromPropertyFile(GenericMethods.AutoConstant.configFile, "browser");
		driver = gm.new GenericBrowserUtils().startBrowser(test, browser);
	}

	@Test
	public void fillFieldAndCheckTitle() throws Exception {
		// Reassigning test makes tearDown record this method's result against the new entry.
		test = reports.createTest(test, extent, "Fill a field", "Fills a field and checks the page title", GenericMethods.AutoConstant.functionalCategory);
		reports.navigateToURL(test, new File("src/test/resources/page.html").toURI().toString());
		reports.insertDataIntoField(driver.findElement(By.id("field")), "GenericMethods");
		reports.generateLog(test, "Filled the field");
		reports.performAssert(test, "Page title", "GenericMethods page", driver.getTitle());
	}

	@AfterMethod
	public void tearDown(ITestResult result) throws Exception {
		reports.tearDown(test, result);
	}

	@AfterClass
	public void finish() {
		extent.flush();
		driver.quit();
	}
}
