/*
 * Starts each supported browser by name through GenericBrowserUtils, loads a local page and checks
 * its title, and checks that an unknown or empty name yields null instead of a driver. One report
 * entry is made before any test and passed to every startBrowser call.
 */
package com.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import java.io.File;

import org.openqa.selenium.WebDriver;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

import com.aventstack.extentreports.ExtentTest;

public class BrowserTest {

	GenericMethods gm = new GenericMethods();
	GenericMethods.GenericBrowserUtils browser = gm.new GenericBrowserUtils();
	ExtentTest test;

	@BeforeClass
	public void createReportEntry() throws Exception {
		GenericMethods.Reports reports = gm.new Reports();
		test = reports.createTest(null, reports.GetExtent("QA"), "startBrowser", "Browser by name", GenericMethods.AutoConstant.smokeCategory);
	}

	@DataProvider
	public Object[][] browserNames() {
		// The upper-case name expects startBrowser to match browser names without regard to case.
		return new Object[][] { { "chrome" }, { "firefox" }, { "EDGE" } };
	}

	@Test(dataProvider = "browserNames")
	public void startsBrowserByName(String name) throws Exception {
		WebDriver driver = browser.startBrowser(test, name);
		try {
			driver.get(new File("src/test/resources/page.html").toURI().toString());
			assertEquals(driver.getTitle(), "GenericMethods page");
		} finally {
			// Quitting in finally closes the browser even when the title check fails.
			driver.quit();
		}
	}

	@Test
	public void unknownOrEmptyNameStartsNoBrowser() throws Exception {
		assertNull(browser.startBrowser(test, "opera"));
		assertNull(browser.startBrowser(test, ""));
	}
}
